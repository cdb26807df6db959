package filehelper;

/**
 * Marker for objects that carry a tag.
 */
public interface Tagged {
}
