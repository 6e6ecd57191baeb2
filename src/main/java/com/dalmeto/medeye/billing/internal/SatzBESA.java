/*
 * Builds the besa record in the constructor. For each visible Betriebsstätte it writes number and
 * name, then the Vertragsärzte linked to it, then its address and contact fields. A null or empty
 * list records an error and writes nothing.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.Betriebsstaette;
import com.dalmeto.medeye.dataaccess.data.Kontaktdaten;
import com.dalmeto.medeye.dataaccess.data.Nutzer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SatzBESA extends XDTSatz {

    public SatzBESA(FeldFactory feldFactory, List<Betriebsstaette> betriebsstaetten,
            GenericDAO<Nutzer> nutzerDAO) {
        super( feldFactory, "besa" );

        if ( betriebsstaetten == null || betriebsstaetten.size() == 0 ) {

            addError( "Mindestens eine Betriebsstätte muss angegeben werden." );

        } else {

            // Hauptbetriebsstätten zuerst, danach nach Ident
            Collections.sort( betriebsstaetten, new Comparator<Betriebsstaette>() {

                @Override
                public int compare( Betriebsstaette o1, Betriebsstaette o2 ) {
                    // Collections.sort reorders the caller's list in place; the flag difference
                    // gives -1, 0 or 1 before the ident comparison breaks ties.
                    int result = o1.isIsNebenBetriebsstaette() ? 1 : 0;
                    result -= o2.isIsNebenBetriebsstaette() ? 1 : 0;

                    if ( result == 0 ) {
                        result = o1.getIdent().compareTo( o2.getIdent() );
                    }
                    return result;
                }
            } );

            for ( Betriebsstaette betr : betriebsstaetten ) {

                // Invisible sites are skipped entirely, including their physicians and the address
                // check.
                if ( !betr.isVisible() ) {
                    continue;
                }

                require( 201, betr.getNr() );
                require( 203, betr.getName() );

                // Physicians are found through the betriebsstaetten relation of the site's ident.
                List<Nutzer> aerzte = nutzerDAO.findForRelation( betr.getIdent(), "betriebsstaetten" );

                for ( Nutzer arzt : aerzte ) {

                    // TODO: konfigurierbar machen bzw. anderen Ansatz nehmen
                    if ( !arzt.isIsVertragsarzt() ) {
                        continue;
                    }

                    // Only Vertragsärzte reach this point; each writes 212, optional 219 and 220,
                    // then 211.
                    require( 212, arzt.getLanr() );

                    add( 219, arzt.getTitel() );
                    add( 220, arzt.getVorname() );

                    // 211 carries the explanation instead of the surname only when the LANR starts
                    // with "9999999" and the explanation is non-blank after trimming.
                    if ( arzt.getLanr().startsWith( "9999999" ) && arzt.getErlauterungPseudoArztNummer() != null
                            && arzt.getErlauterungPseudoArztNummer().trim().length() > 0 ) {

                        require( 211, arzt.getErlauterungPseudoArztNummer() );

                    } else {

                        require( 211, arzt.getNachname() );

                    }
                }

                Kontaktdaten kontakt = betr.getKontaktdaten();

                // Missing Kontaktdaten or a missing address records an error naming the site, and
                // the loop continues with the next site.
                if ( kontakt != null && kontakt.getAdresse() != null ) {

                    require( 205, kontakt.getAdresse().getStrasse() );
                    require( 215, kontakt.getAdresse().getPlz() );
                    require( 216, kontakt.getAdresse().getOrt() );
                    add( 208, kontakt.getTelefon() );
                    add( 209, kontakt.getFax() );
                    add( 218, kontakt.getEmail() );

                } else {

                    addError( "Die abzurechnende Betriebsstätte '" + betr.getName() + "' muss Kontaktdaten und eine Adresse haben." );

                }

            }

        }

    }

}
