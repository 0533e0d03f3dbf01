/*
 * Holds one subtitle cue: its start and end times, which the tests express in milliseconds
 * (00:00:01,000 is 1000), and its text, which may hold several lines joined by their line breaks.
 */
package subtitle.converter;

public class Line {
    private int start;
    private int end;
    private String content;

    public Line(int start, int end, String content) {
        this.start = start;
        this.end = end;
        this.content = content;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Line{" +
                "start=" + start +
                ", end=" + end +
                ", content='" + content + '\'' +
                '}';
    }
}
