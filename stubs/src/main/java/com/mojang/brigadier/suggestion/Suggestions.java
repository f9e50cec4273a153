// Stand-in for Brigadier's Suggestions: the texts a builder collected and where they start.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(int start, List<String> texts) {}
