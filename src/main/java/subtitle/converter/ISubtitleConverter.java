/*
 * Contract for parsing a Subtitle's text into a Source of timed lines.
 */
package subtitle.converter;

public interface ISubtitleConverter {
    Source convertToSource(Subtitle subtitle);
}
