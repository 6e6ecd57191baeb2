/*
 * Finds top-level outline elements of a given subtype T with a Criteria query. An element counts
 * as a root when its name matches, servergeneriert and isGroup are both true, and no
 * OutlineViewElement holds it in its children collection.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.OutlineViewElement;

import java.util.Collection;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Subquery;

public class OutlineViewElementDAO<T extends OutlineViewElement> extends GenericDAO<T> {

	public OutlineViewElementDAO(final EntityManager entityManager, final Class<T> entityClass) {
		super(entityManager, entityClass);
	}

	public T findRootElement(final String name) {
		final CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
		final CriteriaQuery<T> criteriaQuery = builder.createQuery(getEntityType());

		final Root<T> root = criteriaQuery.from(getEntityType());

		// The subquery ranges over the base type OutlineViewElement, so a parent of any subtype
		// excludes the element. NOT EXISTS on it keeps only elements that are no element's child.
		final Subquery<OutlineViewElement> subQuery = criteriaQuery.subquery(OutlineViewElement.class);
		final Root<OutlineViewElement> parent = subQuery.from(OutlineViewElement.class);
		subQuery.select(parent);

		final Expression<Collection<T>> children = parent.get("children");
		subQuery.where(builder.isMember(root, children));

		criteriaQuery.where(builder.equal(root.get("name"), name), builder.equal(root.get("servergeneriert"), true),
				builder.equal(root.get("isGroup"), true), builder.not(builder.exists(subQuery)));

		final TypedQuery<T> query = getEntityManager().createQuery(criteriaQuery);
		System.out.println(query.toString());
		return getSingleResultOrNull(query);
	}
}
