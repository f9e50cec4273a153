/*
 * Intercepts outgoing text at the head of method_45729 and treats any message starting with
 * #autotrade as a bot command, cancelling the send.
 */
package com.example.client.mixin;

import com.example.client.AutoTradeBot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(net.minecraft.class_634.class)
public class ChatMixin {
    
    @Inject(at = @At("HEAD"), method = "method_45729", cancellable = true)
    private void onSendChat(String message, CallbackInfo ci) {
        if (message.startsWith("#autotrade")) {
            // A limit of 2 keeps all text after the first space in parts[1]: "stop" in any case
            // stops the bot, anything else starts it, and a bare prefix does neither.
            String[] parts = message.split(" ", 2);
            if (parts.length >= 2 && parts[1].equalsIgnoreCase("stop")) {
                AutoTradeBot.stop();
            } else if (parts.length >= 2) {
                AutoTradeBot.start(parts[1]);
            }
            ci.cancel();
        }
    }
}
