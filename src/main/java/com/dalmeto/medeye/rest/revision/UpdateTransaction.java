/*
 * Deprecated ChangeTransaction base typed for Update results; it adds nothing.
 */
package com.dalmeto.medeye.rest.revision;

import com.dalmeto.medeye.dataaccess.revision.Update;

@Deprecated
public abstract class UpdateTransaction extends ChangeTransaction<Update> {

}
