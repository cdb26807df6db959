/*
 * A mutable pair of an integer id and a name, with public fields and no checks.
 */
package app.util.shell;

public class IdNamePair {
    public int id;
    public String name;

    public IdNamePair(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
