/*
 * Contract for rendering a Source of timed lines into a Subtitle of one format.
 */
package subtitle.converter;

public interface ISourceConverter {
    Subtitle convertToSubtitle(Source source);
}
