/*
 * Draws class-specific cosmetic parts over each rendered player whose class, looked up in
 * ClientClassState, is a chosen one. The render entry point picks an angel, demon or elf routine.
 * Each routine first moves the pose to the parent player model's head part and then to its body
 * part. At each part it passes ClassCosmeticModel two consumers on one texture: a normally lit one
 * from a private static buffer and a glowing one from the caller's buffer. The private buffer is
 * flushed at the end of every call that takes a consumer from it, so the base parts reach the
 * screen before the caller draws its glow batch.
 */
package com.quavavel.cursedrings.client.render;

import com.quavavel.cursedrings.classsystem.PlayerClass;
import com.quavavel.cursedrings.client.ClientClassState;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class ClassCosmeticLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

	/**
	 * Both consumers use this one texture, so the model's base and glow parts take their UVs from
	 * the same sheet.
	 */
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("cursedrings",
			"textures/entity/class_features.png");
	/**
	 * Static, so every instance of the layer shares it; it keeps no vertices between calls because
	 * the render method flushes it before returning. The 256 only sets the builder's starting
	 * capacity.
	 */
	private static final MultiBufferSource.BufferSource BASE_BUFFER = MultiBufferSource.m_109898_(new BufferBuilder(256));

	/**
	 * Supplied by whoever builds the layer; it holds the per-class geometry and writes into both
	 * consumers.
	 */
	private final ClassCosmeticModel model;

	public ClassCosmeticLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
			ClassCosmeticModel model) {
		super(parent);
		this.model = model;
	}

	/**
	 * Runs for each player the parent renderer draws, and passes the animation values through to
	 * the class routines.
	 */
	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
			float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

		// Players for whom m_20145_ is true get no cosmetics; returning here, before any consumer
		// is requested, leaves BASE_BUFFER untouched.
		if (player.m_20145_()) return;

		// The class is keyed by the player's m_20148_ value; a class that is not a chosen one also
		// returns before any buffer is used.
		PlayerClass playerClass = ClientClassState.getPlayerClass(player.m_20148_());
		if (!playerClass.isChosenClass()) return;

		// Two consumers on the same texture: one takes normal lighting, the other is handed to the
		// model for parts meant to glow. The model writes to both in turn, so the base parts get a
		// builder of their own: asking the shared source for the glow type would end the base batch.
		VertexConsumer baseConsumer = BASE_BUFFER.m_6299_(RenderType.m_110458_(TEXTURE));
		VertexConsumer glowConsumer = buffer.m_6299_(RenderType.m_110473_(TEXTURE));

		// Any class without a case below draws nothing, and the flush that follows then has an
		// empty batch.
		switch (playerClass) {
			case ANGEL -> renderAngel(poseStack, baseConsumer, glowConsumer, packedLight, ageInTicks, limbSwingAmount, headPitch, player);
			case DEMON -> renderDemon(poseStack, baseConsumer, glowConsumer, packedLight, ageInTicks, limbSwingAmount, player);
			case ELF -> renderElf(poseStack, baseConsumer, glowConsumer, packedLight, ageInTicks, player);
			default -> {
			}
		}
		// The opaque base parts are drawn now, before the shared source draws the glow over them.
		BASE_BUFFER.m_109911_();
	}

	/**
	 * Head and body are each drawn between m_85836_ and m_85849_, so the head part's transform is
	 * undone before the body part's is applied. Only the angel head adds a rotation of minus
	 * headPitch about Axis.f_252529_ after the head part's own transform. The body call also
	 * receives the player's m_6047_ and m_21255_ flags.
	 */
	private void renderAngel(PoseStack poseStack, VertexConsumer baseConsumer, VertexConsumer glowConsumer,
			int packedLight, float ageInTicks, float limbSwingAmount, float headPitch, AbstractClientPlayer player) {

		poseStack.m_85836_();
		this.m_117386_().f_102808_.m_104299_(poseStack);
		poseStack.m_252781_(Axis.f_252529_.m_252977_(-headPitch));
		model.renderAngelHead(poseStack, baseConsumer, glowConsumer, OverlayTexture.f_118083_, ageInTicks);
		poseStack.m_85849_();

		poseStack.m_85836_();
		this.m_117386_().f_102810_.m_104299_(poseStack);
		model.renderAngelBody(poseStack, baseConsumer, glowConsumer, packedLight, OverlayTexture.f_118083_,
				ageInTicks, limbSwingAmount, player.m_6047_(), player.m_21255_());
		poseStack.m_85849_();
	}

	private void renderDemon(PoseStack poseStack, VertexConsumer baseConsumer, VertexConsumer glowConsumer,
			int packedLight, float ageInTicks, float limbSwingAmount, AbstractClientPlayer player) {

		poseStack.m_85836_();
		this.m_117386_().f_102808_.m_104299_(poseStack);
		model.renderDemonHead(poseStack, baseConsumer, glowConsumer, packedLight, OverlayTexture.f_118083_, ageInTicks);
		poseStack.m_85849_();

		poseStack.m_85836_();
		this.m_117386_().f_102810_.m_104299_(poseStack);
		model.renderDemonBody(poseStack, baseConsumer, glowConsumer, packedLight, OverlayTexture.f_118083_,
				ageInTicks, limbSwingAmount, player.m_6047_(), player.m_21255_());
		poseStack.m_85849_();
	}

	/**
	 * Same head-then-body pattern as the other routines; the elf body call takes no
	 * limbSwingAmount and only the m_6047_ flag.
	 */
	private void renderElf(PoseStack poseStack, VertexConsumer baseConsumer, VertexConsumer glowConsumer,
			int packedLight, float ageInTicks, AbstractClientPlayer player) {

		poseStack.m_85836_();
		this.m_117386_().f_102808_.m_104299_(poseStack);
		model.renderElfHead(poseStack, baseConsumer, glowConsumer, packedLight, OverlayTexture.f_118083_, ageInTicks);
		poseStack.m_85849_();

		poseStack.m_85836_();
		this.m_117386_().f_102810_.m_104299_(poseStack);
		model.renderElfBody(poseStack, baseConsumer, glowConsumer, packedLight, OverlayTexture.f_118083_,
				ageInTicks, player.m_6047_());
		poseStack.m_85849_();
	}
}
