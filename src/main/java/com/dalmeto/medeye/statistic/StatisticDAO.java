/*
 * Builds per-doctor time statistics for a date range by running a named JPA query, then pads the
 * result so that each Vertragsarzt the query did not return appears with a zero value. Both public
 * methods follow the same steps and differ only in the named query they run. The shared helper
 * removes one matching doctor from a working list for each result row. The EntityManager handed to
 * the base class is reused to build a NutzerDAO.
 */
package com.dalmeto.medeye.statistic;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.dao.NutzerDAO;
import com.dalmeto.medeye.dataaccess.data.Nutzer;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class StatisticDAO extends BaseDAO {

  public StatisticDAO(EntityManager entityManager) {
    super(entityManager);
  }

  /**
   * The doctor list is loaded first and acts as a scratch list: each row found by the query
   * strikes one doctor from it, and whoever is left over is added with zero.
   */
  public List<ZeitbedarfStatistik> generateZeitbedarfStatistik(Date startDate, Date endDate) {
    List<Nutzer> vertragsaerzte = new NutzerDAO(getEntityManager()).findAllVertragsaerzte();

    TypedQuery<ZeitbedarfStatistik> query =
        getEntityManager().createNamedQuery("zeitbedarfStatistik", ZeitbedarfStatistik.class);
    query.setParameter("start", startDate).setParameter("end", endDate);
    List<ZeitbedarfStatistik> result = query.getResultList();

    // Vertragsärzte ohne Zeit hinzufügen
    for (ZeitbedarfStatistik zeitbedarfStatistik : result)
      removeVertragsarzt(zeitbedarfStatistik.getAbrechnenderArztIdent(), vertragsaerzte);
    // At this point only doctors without a row remain. For example, doctors 1, 2 and 3 with rows
    // for 1 and 3 leave doctor 2, who is appended as (2, 0). This add relies on the list from
    // getResultList accepting new elements.
    for (Nutzer nutzer : vertragsaerzte)
      result.add(new ZeitbedarfStatistik(nutzer.getIdent(), 0L));

    return result;
  }

  /**
   * Same padding steps as generateZeitbedarfStatistik, but using the named query
   * "pruefzeitTagesbudget" with the same start and end parameters.
   */
  public List<ZeitbedarfStatistik> generatePruefzeitTagesbudget(Date startDate, Date endDate) {
    List<Nutzer> vertragsaerzte = new NutzerDAO(getEntityManager()).findAllVertragsaerzte();

    TypedQuery<ZeitbedarfStatistik> query =
        getEntityManager().createNamedQuery("pruefzeitTagesbudget", ZeitbedarfStatistik.class);
    query.setParameter("start", startDate).setParameter("end", endDate);
    List<ZeitbedarfStatistik> result = query.getResultList();

    // Vertragsärzte ohne Zeit hinzufügen
    for (ZeitbedarfStatistik zeitbedarfStatistik : result)
      removeVertragsarzt(zeitbedarfStatistik.getAbrechnenderArztIdent(), vertragsaerzte);
    for (Nutzer nutzer : vertragsaerzte)
      result.add(new ZeitbedarfStatistik(nutzer.getIdent(), 0L));

    return result;
  }

  /**
   * Removes only the first Nutzer whose ident equals the given one and then returns. An ident with
   * no match leaves the list unchanged.
   */
  private void removeVertragsarzt(Long ident, List<Nutzer> vertragsaerzte) {
    Iterator<Nutzer> iterator = vertragsaerzte.iterator();
    while (iterator.hasNext()) {
      Nutzer nutzer = iterator.next();
      if (nutzer.getIdent().equals(ident)) {
        iterator.remove();
        return;
      }
    }
  }
}
