/*
 * Declares two string constants for other code to read: an encoded public key and the product
 * identifier "remove_ads".
 */
package com.lanmevel.helpers;

public class Config {
	public static final String IN_APP_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmL8E5KuOYvcFkIOLR/B5VGVTpUhuvtSeSWsS1QAuaLglVHDl9ck1J8Zp+3st9Pe0jcUc1UJzYioEeqvKDx9TCWNjY3nfWA1ZaUIcoOSk7DG2to7fScMDaIL5wWsgpkj0A80NmLBrD05PWfsaEodjxFKrNvTR9HiyASTpPnzCd7pXNq8hqIJMgd84B/SWgmTFpF9XDBD55wpoW53DmNhQNDl6dFr4SrfDWwvK06XlnB3nass3OakMeGq+9M3HtsSo0S/ibfOvB81J9HNyseEe7AJcI0XNizJBr2t00pIyZmgoSZqgAkosbdjkFRu1e+vDQvBaL97JLVOmWJYgWWnGCwIDAQAB";
	public static final String IN_APP_ID_REMOVE_ADS = "remove_ads";
}
