/*
 * Combines the insert and update validator contracts into one interface.
 */
package com.dalmeto.medeye.validation;

public interface PostInsertOrUpdateValidator extends PostUpdateValidator, PostInsertValidator {
}
