/*
 * Checked exception type that declares nothing beyond what Exception provides.
 */
package com.obdarel.eazytype.nepali.free.network;

public class AuthException extends Exception {}
