/*
 * Contract for any result that can report whether it succeeded.
 */
package com.ld.smile.bean;

public interface IResult {
    boolean isSuccess();
}
