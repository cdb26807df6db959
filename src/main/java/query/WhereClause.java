/*
 * Holds a list of greenDAO where-conditions for one DAO and writes them into SQL text. buildSql
 * appends each condition's text joined by AND and adds its bound values, in the same order, to the
 * given list. validateProperty checks that a property condition refers to one of the DAO's own
 * properties.
 */
package query;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.WhereCondition;

@SuppressWarnings({"rawtypes", "UnusedDeclaration"})
public class WhereClause<T> {


    public final List<WhereCondition> conditions;
    public final AbstractDao<T, ?> dao;

    public WhereClause(AbstractDao<T, ?> dao, String tablePrefix) {
        this.dao = dao;
        this.conditions = new ArrayList<>();
    }

    public void buildSql(StringBuilder builder, String tablePrefix, List<Object> values) {
        ListIterator<WhereCondition> conditionListIterator = conditions.listIterator();
        while (conditionListIterator.hasNext()) {
            // hasPrevious is false only before the first next(), so AND goes between conditions:
            // three conditions give "a AND b AND c", and an empty list appends nothing.
            if (conditionListIterator.hasPrevious()) {
                builder.append(" AND ");
            }
            WhereCondition condition = conditionListIterator.next();
            condition.appendTo(builder, tablePrefix);
            condition.appendValuesTo(values);
        }
    }

    public void validateProperty(WhereCondition condition) {
        if (condition instanceof WhereCondition.PropertyCondition) {
            WhereCondition.PropertyCondition cb = (WhereCondition.PropertyCondition) condition;
            Property property = cb.property;
            if (dao != null) {
                Property[] allProperties = dao.getProperties();
                boolean found = false;
                for (Property p : allProperties) {
                    // Compared by identity, so the condition's Property must be the very instance
                    // the DAO reports, not merely one with the same name.
                    if (p == property) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    throw new DaoException("Property '" + property.name + "' is not part of " + dao);
                }
            }
        }
    }
}
