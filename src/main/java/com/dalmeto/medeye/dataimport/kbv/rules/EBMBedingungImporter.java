/*
 * Common contract for importers that update one kind of condition on an EBM catalog entry from
 * XML.
 */
package com.dalmeto.medeye.dataimport.kbv.rules;

import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;

import javax.persistence.EntityManager;

import org.jdom2.Element;

public interface EBMBedingungImporter {

    public void read(final Element bedingungElement, final EBMKatalogEintrag katalogEintrag, final EntityManager entityManager);

}
