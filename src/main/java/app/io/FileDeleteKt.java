/*
 * Deletes a file or directory tree by walking it bottom-up with FileTreeWalk, so each directory's
 * contents are removed before the directory itself.
 */
package app.io;

import java.io.File;

import kotlin.io.FileWalkDirection;
import kotlin.jvm.internal.Intrinsics;
import util.iter.StateIterator;

public class FileDeleteKt {

    /**
     *  递归删除目录
     */
    public static final boolean deleteRecursively(File $this$deleteRecursively) {
        Intrinsics.checkNotNullParameter($this$deleteRecursively, "$this$deleteRecursively");
        Intrinsics.checkNotNullParameter($this$deleteRecursively, "$this$walkBottomUp");
        FileWalkDirection direction = FileWalkDirection.BOTTOM_UP;
        Intrinsics.checkNotNullParameter($this$deleteRecursively, "$this$walk");
        Intrinsics.checkNotNullParameter(direction, "direction");
        FileTreeWalk walk = new FileTreeWalk($this$deleteRecursively, direction);
        StateIterator<File> iterator = walk.new FileTreeIterator();
        // every file is tried; the result is true only if all are gone
        boolean result = true;
        while (iterator.hasNext()) {
            File file = iterator.next();
            // Keeping result on the right stops short-circuiting from skipping later deletes after
            // a failure; a file already gone counts as success, and a missing start yields true.
            result = (file.delete() || !file.exists()) && result;
        }
        return result;
    }
}
