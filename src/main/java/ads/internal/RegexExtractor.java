/*
 * Returns the first substring of a text that matches a regex read from a flag when the extractor
 * is constructed.
 */
package ads.internal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class RegexExtractor {
    public final Pattern pattern;

    public RegexExtractor() {
        Pattern pattern1;
        try {
            pattern1 = Pattern.compile(FlagStore.instance.reader.get(Flags.regexFlag));
        } catch (PatternSyntaxException e) {
            // An invalid pattern leaves pattern null, so extractMatch then returns null for every
            // input.
            pattern1 = null;
        }
        this.pattern = pattern1;
    }

    public final String extractMatch(String str) {
        if (this.pattern == null || str == null) {
            return null;
        }
        Matcher matcher = this.pattern.matcher(str);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }
}
