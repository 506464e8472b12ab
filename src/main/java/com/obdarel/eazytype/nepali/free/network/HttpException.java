/*
 * A second bare checked exception type, adding no fields, messages or constructors to Exception.
 */
package com.obdarel.eazytype.nepali.free.network;

public class HttpException extends Exception {}
