package query;

import storage.AbstractDao;
import storage.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.greendao.DaoException;

@SuppressWarnings({"rawtypes", "UnusedDeclaration"})
public class WhereClause<T> {


    public final List<Condition> conditions;
    public final AbstractDao<T, ?> dao;

    public WhereClause(AbstractDao<T, ?> dao, String tablePrefix) {
        this.dao = dao;
        this.conditions = new ArrayList<>();
    }

    public void buildSql(StringBuilder builder, String tablePrefix, List<Object> values) {
        ListIterator<Condition> conditionListIterator = conditions.listIterator();
        while (conditionListIterator.hasNext()) {
            // hasPrevious is false only before the first next, so AND goes between conditions and
            // never before the first. Three conditions give "a AND b AND c".
            if (conditionListIterator.hasPrevious()) {
                builder.append(" AND ");
            }
            Condition condition = conditionListIterator.next();
            condition.appendTo(builder, tablePrefix);
            // Values are added in the same order as the conditions that hold their placeholders.
            condition.appendValuesTo(values);
        }
    }

    // Only property conditions are checked, by identity against the dao's properties. Other
    // conditions, and any condition when dao is null, pass. A property not in the list throws
    // DaoException.
    public void validateProperty(Condition condition) {
        if (condition instanceof Condition.PropertyCondition) {
            Condition.PropertyCondition cb = (Condition.PropertyCondition) condition;
            Property property = cb.property;
            if (dao != null) {
                Property[] allProperties = dao.getProperties();
                boolean found = false;
                for (Property p : allProperties) {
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
