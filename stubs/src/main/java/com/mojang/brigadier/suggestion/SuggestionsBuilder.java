// Stand-in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsBuilder {
    private final int start;
    private final List<String> texts = new ArrayList<>();

    /**
     * The input string is ignored in this stub. Brigadier's builder keeps it and uses it for the
     * remaining text and the range of its suggestions.
     */
    public SuggestionsBuilder(String input, int start) { this.start = start; }

    public SuggestionsBuilder suggest(String text) { texts.add(text); return this; }

    public Suggestions build() { return new Suggestions(start, texts); }
}
