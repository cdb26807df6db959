/*
 * Produces the files under a start path lazily, as an iterator over a stack of nodes with one node
 * per directory being listed. computeNext asks the top node for its next file, pops nodes that
 * return null, pushes a node for each subdirectory and emits plain files, and emits each directory
 * when its own node returns it. The direction picks the node type, which decides whether a
 * directory comes before or after its contents. A start that is neither file nor directory yields
 * nothing.
 */
package app.io;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import util.iter.State;
import kotlin.io.FileWalkDirection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import util.iter.StateIterator;

/**
 * Walks the file system from a start file, either top-down (pre-order) or bottom-up.
 */
public final class FileTreeWalk implements Sequence<File> {

    public FileTreeWalk(File start, FileWalkDirection direction) {
        super();

        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(direction, "direction");
        this.start = start;
        this.direction = direction;
        // The depth limit is fixed at Integer.MAX_VALUE, so in practice every subdirectory is
        // descended.
        this.maxDepth = Integer.MAX_VALUE;
    }


    @Override
    public Iterator<File> iterator() {
        // A fresh iterator each call, so the sequence can be walked again and rereads the file
        // system each time.
        return new FileTreeIterator();
    }

    public final File start;
    public final FileWalkDirection direction;
    public final int maxDepth;

    public abstract static class FileNode {
        public FileNode(File root) {
            Intrinsics.checkNotNullParameter(root, "root");

            this.root = root;
        }

        public final File root;

        public abstract File nextFile();
    }

    public abstract static class DirectoryNode extends FileTreeWalk.FileNode {
        public DirectoryNode(File rootDir) {
            super(rootDir);
            Intrinsics.checkNotNullParameter(rootDir, "rootDir");
        }
    }

    public final class FileTreeIterator extends StateIterator<File> {

        public FileTreeIterator() {
            super();

            if (start.isDirectory()) {
                stack.push(createNode(start));
            } else if (start.isFile()) {
                stack.push(new SingleFileNode(start));
            } else {
                // Neither file nor directory, e.g. a missing path, ends iteration before any
                // element.
                state = State.Done;
            }
        }


        public final ArrayDeque<FileNode> stack = new ArrayDeque<>();

        @Override
        public void computeNext() {
            File rootDir = null;

            while (true) {
                FileTreeWalk.FileNode topNode = stack.peek();

                if (topNode == null) {
                    break;
                }

                File file = topNode.nextFile();

                if (file == null) {
                    stack.pop();
                } else if (Objects.equals(file, topNode.root) || !file.isDirectory() || stack.size() >= maxDepth) {
                    // A node returning its own root means emit that directory rather than push it
                    // again, which would loop forever. Bottom-up trace for A holding file f: f is
                    // emitted, then A, then A's node returns null and is popped.
                    rootDir = file;
                    break;
                } else {
                    stack.push(createNode(file));
                }
            }

            if (rootDir != null) {
                nextValue = rootDir;
                state = State.Ready;
            } else {
                state = State.Done;
            }
        }

        public final DirectoryNode createNode(File file) {
            switch (direction) {
                case TOP_DOWN:
                    return new TopDownDirectoryNode(file);
                case BOTTOM_UP:
                    return new BottomUpDirectoryNode(file);
                default:
                    // Reached only for a direction outside the two handled values.
                    throw new NoWhenBranchMatchedException();
            }
        }

        // Returns the children first and the directory itself last
        public final class BottomUpDirectoryNode extends DirectoryNode {
            public BottomUpDirectoryNode(File rootDir) {
                super(rootDir);
                Intrinsics.checkNotNullParameter(rootDir, "rootDir");
            }

            public boolean visited = false;
            public File[] children;
            public int index;
            public boolean done = false;

            public File nextFile() {
                // done marks a failed listing, e.g. an unreadable directory, so listFiles is not
                // retried; the directory itself is still returned once.
                if (!done && children == null) {
                    this.children = root.listFiles();
                    if (children == null) {
                        done = true;
                    }
                }
                if (children != null && index < children.length) {
                    return children[index++];
                }
                if (!visited) {
                    visited = true;
                    return root;
                }
                return null;
            }
        }

        // Returns the directory itself first, then its children
        public final class TopDownDirectoryNode extends DirectoryNode {
            public TopDownDirectoryNode(File rootDir) {
                super(rootDir);
                Intrinsics.checkNotNullParameter(rootDir, "rootDir");
            }

            public boolean rootVisited = false;
            public File[] children;
            public int index;

            public File nextFile() {
                if (!rootVisited) {
                    rootVisited = true;
                    return root;
                }
                // Lists lazily on the second call; a null or empty listing returns null, so
                // computeNext pops the node without calling it again.
                if (children == null || index < children.length) {
                    if (children == null) {
                        children = root.listFiles();
                        File[] listFiles = children;
                        if (listFiles == null) {
                            return null;
                        } else if (listFiles.length == 0) {
                            return null;
                        }
                    }
                    // index advances past each returned child; once it reaches the length the node
                    // answers null.
                    return children[index++];
                }
                return null;
            }
        }

        public final class SingleFileNode extends FileNode {
            public SingleFileNode(File rootFile) {
                super(rootFile);
                Intrinsics.checkNotNullParameter(rootFile, "rootFile");
            }

            public boolean visited = false;

            public File nextFile() {
                // Yields the single file once, then null so the node is popped.
                if (!visited) {
                    visited = true;
                    return root;
                }

                return null;
            }
        }
    }
}
