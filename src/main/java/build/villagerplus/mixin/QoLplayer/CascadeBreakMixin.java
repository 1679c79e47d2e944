package build.villagerplus.mixin.QoLplayer;

import build.villagerplus.VillagerPLUS;
import build.villagerplus.config.SimpleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Quick mining and rapid wood cutting. After a player breaks an ore, or a log while holding an axe,
 * the connected blocks of the same block are broken too, nearest first, as that player breaks
 * blocks, so drops and tool wear happen as usual. A felled tree's touching leaves are then
 * destroyed with their drops and no tool wear.
 */
@Mixin(ServerPlayerGameMode.class)
public abstract class CascadeBreakMixin {

    @Shadow @Final protected ServerPlayer player;

    @Shadow
    public abstract boolean destroyBlock(BlockPos pos);

    /**
     * The block this break removes, read before vanilla removes it.
     */
    @Unique
    private BlockState blocoQuebrado;

    @Inject(method = "destroyBlock", at = @At("HEAD"))
    private void lembrarBloco(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        blocoQuebrado = player.level().getBlockState(pos);
    }

    @Inject(method = "destroyBlock", at = @At("RETURN"))
    private void quebrarEmCascata(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        BlockState estado = blocoQuebrado;
        Level level = player.level();
        // A break made by a cascade starts none of its own.
        if (!cir.getReturnValueZ() || level.isClientSide() || VillagerPLUS.CONFIG == null
                || VillagerPLUS.isChainMining || VillagerPLUS.isTreeCutting) return;
        SimpleConfig config = VillagerPLUS.CONFIG;

        if (config.enableQuickMining && estado.is(ConventionalBlockTags.ORES)) {
            VillagerPLUS.isChainMining = true;
            try {
                for (BlockPos alvo : conectados(level, List.of(pos), vizinho -> vizinho.is(estado.getBlock()), config.maxQuickMiningBlocks - 1)) {
                    // Checked before each block, so the vein stops when the tool breaks.
                    if (!config.freeQuickMining && !player.hasCorrectToolForDrops(estado)) break;
                    destroyBlock(alvo);
                }
            } finally {
                VillagerPLUS.isChainMining = false;
            }
        } else if (config.enableRapidWoodCutting && estado.is(BlockTags.LOGS) && player.getMainHandItem().is(ItemTags.AXES)) {
            List<BlockPos> derrubados = new ArrayList<>(List.of(pos));
            VillagerPLUS.isTreeCutting = true;
            try {
                for (BlockPos alvo : conectados(level, List.of(pos), vizinho -> vizinho.is(estado.getBlock()), config.maxRapidWoodCuttingBlocks - 1)) {
                    if (!player.getMainHandItem().is(ItemTags.AXES)) break;
                    destroyBlock(alvo);
                    derrubados.add(alvo);
                }
                for (BlockPos folha : conectados(level, derrubados, vizinho -> vizinho.is(BlockTags.LEAVES), config.rapidWoodCuttingVolumeLimit)) {
                    level.destroyBlock(folha, true);
                }
            } finally {
                VillagerPLUS.isTreeCutting = false;
            }
        }
    }

    /**
     * Up to limite matching blocks reached from the starts through matching blocks that touch by
     * face, edge or corner, nearest first.
     */
    @Unique
    private static List<BlockPos> conectados(Level level, List<BlockPos> inicios, Predicate<BlockState> combina, int limite) {
        List<BlockPos> encontrados = new ArrayList<>();
        Set<BlockPos> vistos = new HashSet<>(inicios);
        ArrayDeque<BlockPos> fila = new ArrayDeque<>(inicios);
        while (!fila.isEmpty() && encontrados.size() < limite) {
            BlockPos atual = fila.poll();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos vizinho = atual.offset(dx, dy, dz);
                        if (encontrados.size() < limite && vistos.add(vizinho) && combina.test(level.getBlockState(vizinho))) {
                            encontrados.add(vizinho);
                            fila.add(vizinho);
                        }
                    }
                }
            }
        }
        return encontrados;
    }
}
