// Stand-in for the game's TextFieldWidget.
package net.minecraft;

public record class_342(String method_1882) {}
