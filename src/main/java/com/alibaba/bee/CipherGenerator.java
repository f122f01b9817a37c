/*
 * Supplies the password string used to open an encrypted database.
 */
package com.alibaba.bee;

/**
 * 生成加密db的密码
 */
public interface CipherGenerator {

    String generate();
}
