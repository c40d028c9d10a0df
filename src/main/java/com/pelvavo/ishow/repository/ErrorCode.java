/*
 * Numeric API result codes, with zero as the success value OK.
 */
package com.pelvavo.ishow.repository;

/**
 * Api接口错误码
 */
public interface ErrorCode {
    int OK = 0;
    int NOT_LOGIN = 1000002;
}
