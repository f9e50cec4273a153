// Stand-in for the game's ChatInputSuggestor.
package net.minecraft;

public class class_4717 { public class class_464 {} }
