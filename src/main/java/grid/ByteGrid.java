/*
 * Fixed-size two-dimensional byte grid, addressed as (x, y) but stored row by row in cells[y][x].
 * toString renders it as text, one line per row.
 */
package grid;

import java.lang.reflect.Array;

public final class ByteGrid {
    public final int width;
    public final int height;
    public final byte[][] cells;

    public ByteGrid(int width, int height) {
        // Same as new byte[height][width], so rows are the outer index.
        cells = (byte[][]) Array.newInstance(byte.class, height, width);
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public void set(int x, int y, int value) {
        // Keeps only the low 8 bits, e.g. 257 stores 1 and 255 stores -1.
        cells[y][x] = (byte) value;
    }

    public void setFlag(int x, int y, boolean flag) {
        cells[y][x] = (byte) (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder((this.width * 2 * this.height) + 2);
        for (int row = 0; row < this.height; row++) {
            byte[] rowCells = this.cells[row];
            for (int column = 0; column < this.width; column++) {
                byte cell = rowCells[column];
                // 0 prints " 0", 1 prints " 1" and any other value prints two spaces. A row {0, 1,
                // 5} becomes " 0 1   " plus a newline.
                if (cell != 0) {
                    if (cell != 1) {
                        sb.append("  ");
                    } else {
                        sb.append(" 1");
                    }
                } else {
                    sb.append(" 0");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
