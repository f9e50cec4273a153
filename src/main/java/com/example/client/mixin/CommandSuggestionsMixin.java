/*
 * Takes over suggestion building in method_23934 whenever the text read from field_21599 starts
 * with #autotrade, cancelling the normal logic. It walks the class_1887 registry reached through
 * field_1687 and suggests each id, or id with a level suffix, that starts with the text after the
 * first space. The result is stored as a completed future in field_21611, field_21612 is cleared,
 * and method_23920(true) is called so the list appears at once.
 */
package com.example.client.mixin;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(net.minecraft.class_4717.class)
public class CommandSuggestionsMixin {

    @Shadow @Final private net.minecraft.class_342 field_21599; // input
    @Shadow private net.minecraft.class_4717.class_464 field_21612;
    @Shadow private CompletableFuture<Suggestions> field_21611; // pending suggestions
    @Shadow public void method_23920(boolean narrateFirstEntry) {}

    @Inject(at = @At("HEAD"), method = "method_23934", cancellable = true)
    private void onUpdateCommandInfo(CallbackInfo ci) {
        String text = this.field_21599.method_1882();
        
        // --- 只要文本以 #autotrade 开头，无论是否有空格，都进入附魔补全模式 ---
        if (!text.startsWith("#autotrade")) {
            return;
        }

        // 一旦进入这个逻辑，说明原版的后台补全逻辑可能已经启动，我们直接拦截抛弃它！
        ci.cancel();

        int prefixEnd = "#autotrade".length();
        
        // 如果刚刚输了一个光秃秃的 #autotrade 没有空格，不给出任何提示，保持安静
        if (text.length() <= prefixEnd || text.charAt(prefixEnd) != ' ') {
            return;
        }

        // 如果进入这里，说明至少输入了一个空格！
        String userInput = text.substring(prefixEnd + 1);
        
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        // This check comes after the cancel, so when field_1687 is null no suggestions are shown
        // at all.
        if (mc.field_1687 == null) return;

        // Starting the builder at prefixEnd + 1 means an accepted suggestion replaces only the
        // text after the space.
        SuggestionsBuilder builder = new SuggestionsBuilder(text, prefixEnd + 1);
        Optional<net.minecraft.class_2378<net.minecraft.class_1887>> registryOpt = 
            mc.field_1687.method_30349().method_46759(net.minecraft.class_7924.field_41265);
            
        registryOpt.ifPresent(registry -> {
            registry.method_42017().forEach(entry -> {
                String enchId = entry.method_55840();
                // Only the minecraft: namespace is stripped, so ids from other namespaces keep
                // their prefix and must be typed with it.
                if (enchId.startsWith("minecraft:")) enchId = enchId.substring("minecraft:".length());
                
                net.minecraft.class_1887 enchantment;
                // An entry whose value can't be read is skipped, so one bad entry doesn't end the
                // whole listing.
                try {
                    enchantment = entry.comp_349();
                } catch (Exception e) {
                    return; 
                }
                
                int maxLevel = enchantment.method_8183();
                
                // Max level 1 suggests the bare id, while max level 3 gives id_1, id_2 and id_3.
                // Each is kept by a case-sensitive prefix match, so empty input after the space
                // matches everything.
                if (maxLevel == 1) {
                    if (enchId.startsWith(userInput)) builder.suggest(enchId);
                } else {
                    for (int i = 1; i <= maxLevel; i++) {
                        String suggestion = enchId + "_" + i;
                        if (suggestion.startsWith(userInput)) builder.suggest(suggestion);
                    }
                }
            });
        });

        this.field_21611 = CompletableFuture.completedFuture(builder.build());
        this.field_21612 = null;
        this.method_23920(true);
    }
}
