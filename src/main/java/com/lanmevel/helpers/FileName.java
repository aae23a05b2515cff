/*
 * Names the log file that CommonFunctions.Log appends to, as the constant name plus ".txt".
 */
package com.lanmevel.helpers;

public enum FileName
{
    ERROR, QUERY, UNCAUGHT
}
