package com.selrovel.idl.service;

/**
 * Stand-in for the IM transport's error reply (its gateway can't be had): a code and a reason.
 */
public class ResultError {

    public String code;
    public String reason;
}
