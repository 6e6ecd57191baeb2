/*
 * Deprecated ChangeTransaction base typed for Delete results; it adds nothing.
 */
package com.dalmeto.medeye.rest.revision;

import com.dalmeto.medeye.dataaccess.revision.Delete;

@Deprecated
public abstract class DeleteTransaction extends ChangeTransaction<Delete> {

}
