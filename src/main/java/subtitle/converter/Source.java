/*
 * Ordered list of timed subtitle lines, each with a start, an end and text, which the parsers fill
 * and the writers read.
 */
package subtitle.converter;

import java.util.ArrayList;
import java.util.List;

public class Source {
    private List<Line> lines = new ArrayList<>();

    public void add(int start, int end, String content) {
        lines.add(new Line(start, end, content));
    }

    /**
     * Returns the list itself, not a copy, so adding through it changes this Source.
     */
    public List<Line> getLines() {
        return lines;
    }

    public boolean isEmpty() {
        return lines.isEmpty();
    }

    @Override
    public String toString() {
        return "Source{" +
                "lines=" + lines +
                '}';
    }
}
