/*
 * Builds, animates and draws the cosmetics for each character class: a halo with sparkles and an
 * aura, demon horns, elf ears and a hat, an orbiting fairy, and angel and demon wing chains.
 * createLayerDefinition lays out every named part on a 64x64 texture, and the constructor looks
 * each of those names back up in the root it receives, so the two lists must match exactly. Each
 * public render method first calls an animate or setup helper that writes pose fields on the
 * stored parts, then draws them. Most parts are drawn once into baseConsumer and again into
 * glowConsumer at low alpha. The sparkles and aura are shared between classes, so each render call
 * rewrites their animated fields before drawing instead of relying on state left by an earlier
 * call.
 */
package com.quavavel.cursedrings.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class ClassCosmeticModel extends Model {
    /**
     * Identifies this model's layer by namespace, path and the layer name "main". The root passed
     * to the constructor must come from createLayerDefinition, because the constructor fetches
     * every part name defined there.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("cursedrings", "class_cosmetics"),
            "main");

    /**
     * Passed in place of packedLight on every glow pass, on the halo ring and on all fairy parts,
     * so those draws do not change with the lighting value the caller supplies.
     */
    private static final int FULL_BRIGHT = 15728880;
    /**
     * A quarter turn in radians. It tilts the halo panels flat and sets the second glow panel of
     * each crossed pair at right angles to the first.
     */
    private static final float HALF_PI = 1.5707964f;

    /**
     * The sparkle and aura parts are drawn by both the angel and the demon paths. Each path
     * animates them just before drawing, so the two classes never see each other's offsets.
     */
    private final ModelPart haloRing;
    private final ModelPart haloGlowA;
    private final ModelPart haloGlowB;
    private final ModelPart sparkleLeft;
    private final ModelPart sparkleRight;
    private final ModelPart sparkleTop;
    private final ModelPart bodyAuraA;
    private final ModelPart bodyAuraB;

    private final ModelPart leftHorn;
    private final ModelPart rightHorn;
    private final ModelPart leftEar;
    private final ModelPart rightEar;

    private final ModelPart elfHatBase;
    private final ModelPart elfHatBand;
    private final ModelPart elfHatTail;
    private final ModelPart elfHatMid;
    private final ModelPart elfHatTip;

    /**
     * The six fairy parts are fetched as children of fairyRoot, and animateFairy moves fairyRoot
     * itself, while each child is drawn by its own call in renderElfBody.
     */
    private final ModelPart fairyRoot;
    private final ModelPart fairyCore;
    private final ModelPart fairyGlowA;
    private final ModelPart fairyGlowB;
    private final ModelPart fairyLeftWing;
    private final ModelPart fairyRightWing;
    private final ModelPart fairySparkle;

    /**
     * Each wing is a chain of three parts: the root part, a "mid" child and a "tip" grandchild.
     * The setup methods bend every link of the chain separately.
     */
    private final ModelPart leftAngelWing;
    private final ModelPart leftAngelWingMid;
    private final ModelPart leftAngelWingTip;
    private final ModelPart rightAngelWing;
    private final ModelPart rightAngelWingMid;
    private final ModelPart rightAngelWingTip;

    private final ModelPart leftDemonWing;
    private final ModelPart leftDemonWingMid;
    private final ModelPart leftDemonWingTip;
    private final ModelPart rightDemonWing;
    private final ModelPart rightDemonWingMid;
    private final ModelPart rightDemonWingTip;

    /**
     * Looks up each part by the exact string used in createLayerDefinition. Nested parts are
     * fetched from their parent, for example "mid" from the wing and then "tip" from "mid", so
     * renaming a part means editing both methods.
     */
    public ClassCosmeticModel(ModelPart root) {
        super(RenderType::m_110458_);

        haloRing = root.m_171324_("halo_ring");
        haloGlowA = root.m_171324_("halo_glow_a");
        haloGlowB = root.m_171324_("halo_glow_b");
        sparkleLeft = root.m_171324_("sparkle_left");
        sparkleRight = root.m_171324_("sparkle_right");
        sparkleTop = root.m_171324_("sparkle_top");
        bodyAuraA = root.m_171324_("body_aura_a");
        bodyAuraB = root.m_171324_("body_aura_b");

        leftHorn = root.m_171324_("left_horn");
        rightHorn = root.m_171324_("right_horn");
        leftEar = root.m_171324_("left_ear");
        rightEar = root.m_171324_("right_ear");

        elfHatBase = root.m_171324_("elf_hat_base");
        elfHatBand = root.m_171324_("elf_hat_band");
        elfHatTail = root.m_171324_("elf_hat_tail");
        // The hat tail's segments are nested, tail to mid to tip, which mirrors how elfTail,
        // elfTailMid and the tip are chained in the layer definition.
        elfHatMid = elfHatTail.m_171324_("mid");
        elfHatTip = elfHatMid.m_171324_("tip");

        fairyRoot = root.m_171324_("fairy_root");
        fairyCore = fairyRoot.m_171324_("core");
        fairyGlowA = fairyRoot.m_171324_("glow_a");
        fairyGlowB = fairyRoot.m_171324_("glow_b");
        fairyLeftWing = fairyRoot.m_171324_("left_wing");
        fairyRightWing = fairyRoot.m_171324_("right_wing");
        fairySparkle = fairyRoot.m_171324_("sparkle");

        leftAngelWing = root.m_171324_("left_angel_wing");
        leftAngelWingMid = leftAngelWing.m_171324_("mid");
        leftAngelWingTip = leftAngelWingMid.m_171324_("tip");
        rightAngelWing = root.m_171324_("right_angel_wing");
        rightAngelWingMid = rightAngelWing.m_171324_("mid");
        rightAngelWingTip = rightAngelWingMid.m_171324_("tip");

        leftDemonWing = root.m_171324_("left_demon_wing");
        leftDemonWingMid = leftDemonWing.m_171324_("mid");
        leftDemonWingTip = leftDemonWingMid.m_171324_("tip");
        rightDemonWing = root.m_171324_("right_demon_wing");
        rightDemonWingMid = rightDemonWing.m_171324_("mid");
        rightDemonWingTip = rightDemonWingMid.m_171324_("tip");
    }

    /**
     * Returns the mesh as a LayerDefinition sized 64x64 in texture space, so every m_171514_
     * offset plus the box size must stay within 64. Most cosmetic surfaces are flat panels: boxes
     * with one dimension of 0.0f, such as the 10x10x0 halo ring or the 18x18x0 wing roots.
     */
    public static LayerDefinition createLayerDefinition() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition root = meshdefinition.m_171576_();

        // The ring and both glow panels share the pose offset (0, -8.25, 0) tilted by HALF_PI.
        // animateHalo bobs around the same -8.25 value, so change the two together.
        root.m_171599_("halo_ring", CubeListBuilder.m_171558_()
                .m_171514_(24, 34)
                .m_171481_(-5.0f, -5.0f,0.0f, 10.0f, 10.0f, 0.0f),
                PartPose.m_171423_(0.0f, -8.25f, 0.0f, HALF_PI, 0.0f, 0.0f));

        root.m_171599_("halo_glow_a", CubeListBuilder.m_171558_()
                .m_171514_(40, 34)
                .m_171481_(-6.0f, -6.0f,0.0f, 12.0f, 12.0f, 0.0f),
                PartPose.m_171423_(0.0f, -8.25f, 0.0f, HALF_PI, 0.0f, 0.0f));

        // halo_glow_b is glow_a turned an extra HALF_PI on its second rotation axis, giving two
        // crossed panels.
        root.m_171599_("halo_glow_b", CubeListBuilder.m_171558_()
                .m_171514_(40, 34)
                .m_171481_(-6.0f, -6.0f,0.0f, 12.0f, 12.0f, 0.0f),
                PartPose.m_171423_(0.0f, -8.25f, 0.0f, HALF_PI, HALF_PI, 0.0f));

        // The three sparkles share one 4x4 texture region at (32, 0). animateCommonSparkles
        // overwrites their offsets every frame, around -5.0 and 5.0 rather than the -5.2 and 5.2
        // given here.
        root.m_171599_("sparkle_left", CubeListBuilder.m_171558_()
                .m_171514_(32, 0)
                .m_171481_(-2.0f, -2.0f,0.0f, 4.0f, 4.0f, 0.0f),
                PartPose.m_171419_(-5.2f, -12.3f, 0.0f));

        root.m_171599_("sparkle_right", CubeListBuilder.m_171558_()
                .m_171514_(32, 0)
                .m_171481_(-2.0f, -2.0f,0.0f, 4.0f, 4.0f, 0.0f),
                PartPose.m_171419_(5.2f, -11.8f, 0.0f));

        root.m_171599_("sparkle_top", CubeListBuilder.m_171558_()
                .m_171514_(32, 0)
                .m_171481_(-2.0f, -2.0f,0.0f, 4.0f, 4.0f, 0.0f),
                PartPose.m_171419_(0.0f, -14.8f, 0.0f));

        // The two aura panels are mirrored in x (4.3 and -4.3) but use different texture columns,
        // 16 and 24.
        root.m_171599_("body_aura_a", CubeListBuilder.m_171558_()
                .m_171514_(16, 0)
                .m_171481_(-4.0f, -8.0f,0.0f, 8.0f, 16.0f, 0.0f),
                PartPose.m_171419_(4.3f, -1.8f, 2.6f));

        root.m_171599_("body_aura_b", CubeListBuilder.m_171558_()
                .m_171514_(24, 0)
                .m_171481_(-4.0f, -8.0f,0.0f, 8.0f, 16.0f, 0.0f),
                PartPose.m_171419_(-4.3f, -1.8f, 2.6f));

        // The horns are mirror images: the x offset and the second and third rotations flip sign
        // between left_horn and right_horn. Each horn has a "tip" child, which the constructor
        // does not fetch, so the tips have no field of their own.
        PartDefinition leftHorn = root.m_171599_("left_horn", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-1.1f, -4.2f, -1.1f, 2.2f, 4.2f, 2.2f),
                PartPose.m_171423_(3.0f, -6.2f, -0.2f, -0.24f, 0.18f, -0.34f));
        leftHorn.m_171599_("tip", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-0.7f, -3.2f, -0.7f, 1.4f, 3.2f, 1.4f),
                PartPose.m_171423_(0.0f, -3.9f, 0.0f, -0.34f, 0.16f, -0.1f));

        PartDefinition rightHorn = root.m_171599_("right_horn", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-1.1f, -4.2f, -1.1f, 2.2f, 4.2f, 2.2f),
                PartPose.m_171423_(-3.0f, -6.2f, -0.2f, -0.24f, -0.18f, 0.34f));
        rightHorn.m_171599_("tip", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-0.7f, -3.2f, -0.7f, 1.4f, 3.2f, 1.4f),
                PartPose.m_171423_(0.0f, -3.9f, 0.0f, -0.34f, -0.16f, 0.1f));

        // The left ear's box starts at x 0.0 and the right ear's at -1.0, so each 1-wide ear grows
        // away from the head's centre. The tips' x offsets of 0.3 and -0.3 follow the same mirror
        // rule.
        PartDefinition leftEar = root.m_171599_("left_ear", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(0.0f, -1.0f, -0.7f, 1.0f, 5.0f, 1.0f),
                PartPose.m_171423_(4.0f, -4.6f, 0.0f, 0.0f, 0.0f, -0.3f));
        leftEar.m_171599_("tip", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(0.0f, 0.0f, -0.5f, 1.0f, 3.0f, 1.0f),
                PartPose.m_171423_(0.3f, 3.8f, 0.0f, 0.0f, 0.0f, -0.2f));

        PartDefinition rightEar = root.m_171599_("right_ear", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-1.0f, -1.0f, -0.7f, 1.0f, 5.0f, 1.0f),
                PartPose.m_171423_(-4.0f, -4.6f, 0.0f, 0.0f, 0.0f, 0.3f));
        rightEar.m_171599_("tip", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-1.0f, 0.0f, -0.5f, 1.0f, 3.0f, 1.0f),
                PartPose.m_171423_(-0.3f, 3.8f, 0.0f, 0.0f, 0.0f, 0.2f));

        // Both boxes of the hat base come from one builder, so they form a single part drawn with
        // one colour in renderElfHead.
        root.m_171599_("elf_hat_base", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-4.1f, -8.9f, -4.1f, 8.2f, 2.6f, 8.2f)
                .m_171481_(-2.6f, -10.0f, -2.6f, 5.2f, 1.2f, 5.2f),
                PartPose.f_171404_);

        root.m_171599_("elf_hat_band", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-4.4f, -6.5f, -4.4f, 8.8f, 0.9f, 8.8f),
                PartPose.f_171404_);

        // Each hat segment is offset along z by nearly its parent's depth (6.2 into the 6.8-deep
        // tail, 5.9 into the 6.2-deep mid), so the segments join end to end.
        PartDefinition elfTail = root.m_171599_("elf_hat_tail", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-1.5f, -0.9f, 0.0f, 3.0f, 2.8f, 6.8f),
                PartPose.m_171423_(0.5f, -8.9f, 1.2f, 0.05f, 0.1f, -0.26f));
        PartDefinition elfTailMid = elfTail.m_171599_("mid", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-1.2f, -0.8f, 0.0f, 2.4f, 2.2f, 6.2f),
                PartPose.m_171423_(0.1f, 0.2f, 6.2f, 0.1f, 0.0f, -0.18f));
        elfTailMid.m_171599_("tip", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-0.9f, -0.7f, 0.0f, 1.8f, 1.6f, 5.2f),
                PartPose.m_171423_(0.1f, 0.1f, 5.9f, 0.16f, -0.04f, 0.1f));

        // fairy_root holds no boxes and only carries a pose; its starting offset (0, -6.6, 2.0)
        // matches the base values animateFairy writes for the uncrouched case.
        PartDefinition fairyRoot = root.m_171599_("fairy_root", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0f, -6.6f, 2.0f));
        fairyRoot.m_171599_("core", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-1.4f, -1.4f, -1.4f, 2.8f, 2.8f, 2.8f),
                PartPose.f_171404_);
        fairyRoot.m_171599_("glow_a", CubeListBuilder.m_171558_()
                .m_171514_(56, 0)
                .m_171481_(-4.0f, -4.0f, 0.0f, 8.0f, 8.0f, 0.0f),
                PartPose.f_171404_);
        fairyRoot.m_171599_("glow_b", CubeListBuilder.m_171558_()
                .m_171514_(56, 0)
                .m_171481_(-4.0f, -4.0f, 0.0f, 8.0f, 8.0f, 0.0f),
                PartPose.m_171430_(0.0f, HALF_PI, 0.0f));
        fairyRoot.m_171599_("left_wing", CubeListBuilder.m_171558_()
                .m_171514_(40, 0)
                .m_171481_(0.0f, -4.0f,0.0f, 8.0f, 8.0f, 0.0f),
                PartPose.m_171423_(0.8f, -0.3f, 0.0f, 0.0f, -0.18f, -0.28f));
        // The right fairy wing is mirrored with m_171480_(), its box runs from -8 to 0 instead of
        // 0 to 8, and its x offset and rotations are negated relative to the left wing.
        fairyRoot.m_171599_("right_wing", CubeListBuilder.m_171558_()
                .m_171480_()
                .m_171514_(40, 0)
                .m_171481_(-8.0f, -4.0f,0.0f, 8.0f, 8.0f, 0.0f),
                PartPose.m_171423_(-0.8f, -0.3f, 0.0f, 0.0f, 0.18f, 0.28f));
        fairyRoot.m_171599_("sparkle", CubeListBuilder.m_171558_()
                .m_171514_(32, 0)
                .m_171481_(-2.0f, -2.0f,0.0f, 4.0f, 4.0f, 0.0f),
                PartPose.m_171419_(0.0f, -5.5f, 0.0f));

        // Each mid offset of 14.2 and each tip offset of 11.1 sits inside its parent's 18- or
        // 14-wide panel, so the segments overlap slightly instead of leaving gaps.
        PartDefinition leftAngelWing = root.m_171599_("left_angel_wing", CubeListBuilder.m_171558_()
                .m_171514_(0, 16)
                .m_171481_(0.0f, -7.0f,0.0f, 18.0f, 18.0f, 0.0f),
                PartPose.m_171423_(2.0f, -1.7f, 2.6f, -0.08f, -1.02f, 0.24f));
        PartDefinition leftAngelMid = leftAngelWing.m_171599_("mid", CubeListBuilder.m_171558_()
                .m_171514_(18, 16)
                .m_171481_(0.0f, -4.0f,0.0f, 14.0f, 16.0f, 0.0f),
                PartPose.m_171423_(14.2f, 1.0f, 0.0f, 0.0f, -0.3f, 0.03f));
        leftAngelMid.m_171599_("tip", CubeListBuilder.m_171558_()
                .m_171514_(32, 16)
                .m_171481_(0.0f, -3.0f,0.0f, 10.0f, 14.0f, 0.0f),
                PartPose.m_171423_(11.1f, 0.8f, 0.0f, 0.0f, -0.2f, 0.02f));

        // Every right-side wing part repeats the left-side values with m_171480_(), a box spanning
        // negative x, a negated x offset and negated second and third rotations. Keep each pair in
        // sync when tuning.
        PartDefinition rightAngelWing = root.m_171599_("right_angel_wing", CubeListBuilder.m_171558_()
                .m_171480_()
                .m_171514_(0, 16)
                .m_171481_(-18.0f, -7.0f,0.0f, 18.0f, 18.0f, 0.0f),
                PartPose.m_171423_(-2.0f, -1.7f, 2.6f, -0.08f, 1.02f, -0.24f));
        PartDefinition rightAngelMid = rightAngelWing.m_171599_("mid", CubeListBuilder.m_171558_()
                .m_171480_()
                .m_171514_(18, 16)
                .m_171481_(-14.0f, -4.0f,0.0f, 14.0f, 16.0f, 0.0f),
                PartPose.m_171423_(-14.2f, 1.0f, 0.0f, 0.0f, 0.3f, -0.03f));
        rightAngelMid.m_171599_("tip", CubeListBuilder.m_171558_()
                .m_171480_()
                .m_171514_(32, 16)
                .m_171481_(-10.0f, -3.0f,0.0f, 10.0f, 14.0f, 0.0f),
                PartPose.m_171423_(-11.1f, 0.8f, 0.0f, 0.0f, 0.2f, -0.02f));

        // The demon wings reuse the angel chain's box sizes but take their own texture regions at
        // (42, 16), (0, 34) and (14, 34), with deeper starting bends of -1.12 and -0.48.
        PartDefinition leftDemonWing = root.m_171599_("left_demon_wing", CubeListBuilder.m_171558_()
                .m_171514_(42, 16)
                .m_171481_(0.0f, -7.0f,0.0f, 18.0f, 18.0f, 0.0f),
                PartPose.m_171423_(1.8f, -1.5f, 2.8f, -0.14f, -1.12f, 0.12f));
        PartDefinition leftDemonMid = leftDemonWing.m_171599_("mid", CubeListBuilder.m_171558_()
                .m_171514_(0, 34)
                .m_171481_(0.0f, -4.0f,0.0f, 14.0f, 16.0f, 0.0f),
                PartPose.m_171423_(14.0f, 0.8f, 0.0f, 0.0f, -0.48f, 0.03f));
        leftDemonMid.m_171599_("tip", CubeListBuilder.m_171558_()
                .m_171514_(14, 34)
                .m_171481_(0.0f, -3.0f,0.0f, 10.0f, 14.0f, 0.0f),
                PartPose.m_171423_(10.6f, 0.8f, 0.0f, 0.0f, -0.28f, 0.02f));

        PartDefinition rightDemonWing = root.m_171599_("right_demon_wing", CubeListBuilder.m_171558_()
                .m_171480_()
                .m_171514_(42, 16)
                .m_171481_(-18.0f, -7.0f,0.0f, 18.0f, 18.0f, 0.0f),
                PartPose.m_171423_(-1.8f, -1.5f, 2.8f, -0.14f, 1.12f, -0.12f));
        PartDefinition rightDemonMid = rightDemonWing.m_171599_("mid", CubeListBuilder.m_171558_()
                .m_171480_()
                .m_171514_(0, 34)
                .m_171481_(-14.0f, -4.0f,0.0f, 14.0f, 16.0f, 0.0f),
                PartPose.m_171423_(-14.0f, 0.8f, 0.0f, 0.0f, 0.48f, -0.03f));
        rightDemonMid.m_171599_("tip", CubeListBuilder.m_171558_()
                .m_171480_()
                .m_171514_(14, 34)
                .m_171481_(-10.0f, -3.0f,0.0f, 10.0f, 14.0f, 0.0f),
                PartPose.m_171423_(-10.6f, 0.8f, 0.0f, 0.0f, 0.28f, -0.02f));

        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Drawing through this override produces nothing, so callers must use the class-specific
     * render methods below, which need two consumers and the animation inputs.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Class cosmetics are routed through explicit head/body parts.
    }

    /**
     * Draw order: sparkles and both halo glows go to glowConsumer, and the solid ring is drawn
     * last into baseConsumer at full alpha. All of these use FULL_BRIGHT, so packedLight is not a
     * parameter here.
     */
    public void renderAngelHead(PoseStack poseStack, VertexConsumer baseConsumer, VertexConsumer glowConsumer,
            int packedOverlay, float ageInTicks) {
        animateHalo(ageInTicks);
        // An accent of 0.0 leaves the top sparkle at the same colour as the side sparkles, because
        // Math.max(green, 0.0) is green and Math.max(blue, 0.0) is blue.
        renderBodySparkles(poseStack, glowConsumer, packedOverlay, ageInTicks, 1.0f, 0.92f, 0.46f, 0.0f);
        haloGlowA.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 1.0f, 0.88f, 0.34f, 0.22f);
        haloGlowB.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 1.0f, 0.95f, 0.56f, 0.14f);
        haloRing.m_104306_(poseStack, baseConsumer, FULL_BRIGHT, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Animates and draws the aura, then poses and draws the wings. The wing base pass uses
     * packedLight, while the aura glow uses FULL_BRIGHT.
     */
    public void renderAngelBody(PoseStack poseStack, VertexConsumer baseConsumer, VertexConsumer glowConsumer,
            int packedLight, int packedOverlay, float ageInTicks, float limbSwingAmount, boolean crouching, boolean flying) {
        animateAura(ageInTicks, crouching);
        bodyAuraA.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 1.0f, 0.90f, 0.36f, 0.14f);
        bodyAuraB.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 1.0f, 0.96f, 0.54f, 0.10f);

        setupAngelWings(ageInTicks, limbSwingAmount, crouching, flying);
        renderWingPair(leftAngelWing, rightAngelWing, baseConsumer, glowConsumer, poseStack, packedLight,
                packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f, 0.92f, 0.48f, 0.10f, 0.04f);
    }

    /**
     * Each horn is drawn twice: once dark red into baseConsumer under the caller's light, then as
     * a faint red glow at alpha 0.10. The sparkles follow with a red tint.
     */
    public void renderDemonHead(PoseStack poseStack, VertexConsumer baseConsumer, VertexConsumer glowConsumer,
            int packedLight, int packedOverlay, float ageInTicks) {
        // animateDemonSparkles must run before renderBodySparkles, because it clears
        // sparkleTop.f_104207_, which renderBodySparkles checks before drawing the top sparkle.
        animateDemonSparkles(ageInTicks);
        leftHorn.m_104306_(poseStack, baseConsumer, packedLight, packedOverlay, 0.24f, 0.10f, 0.10f, 1.0f);
        rightHorn.m_104306_(poseStack, baseConsumer, packedLight, packedOverlay, 0.24f, 0.10f, 0.10f, 1.0f);
        leftHorn.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.90f, 0.18f, 0.18f, 0.10f);
        rightHorn.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.90f, 0.18f, 0.18f, 0.10f);
        renderBodySparkles(poseStack, glowConsumer, packedOverlay, ageInTicks, 0.92f, 0.18f, 0.16f, 0.70f);
    }

    public void renderDemonBody(PoseStack poseStack, VertexConsumer baseConsumer, VertexConsumer glowConsumer,
            int packedLight, int packedOverlay, float ageInTicks, float limbSwingAmount, boolean crouching,
            boolean flying) {
        // Adding 13 ticks shifts the aura's pulse and spin phase, so the same age gives the demon
        // aura a different pose than the angel aura.
        animateAura(ageInTicks + 13.0f, crouching);
        bodyAuraA.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.96f, 0.16f, 0.16f, 0.15f);
        bodyAuraB.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.72f, 0.08f, 0.08f, 0.10f);

        setupDemonWings(ageInTicks, limbSwingAmount, crouching, flying);
        renderWingPair(leftDemonWing, rightDemonWing, baseConsumer, glowConsumer, poseStack, packedLight,
                packedOverlay, 1.0f, 1.0f, 1.0f, 0.96f, 0.18f, 0.18f, 0.12f, 0.05f);
    }

    /**
     * Ears and the three hat parts are drawn into baseConsumer under packedLight. Only the ears
     * then get a green glow pass, whose alpha is shimmer.
     */
    public void renderElfHead(PoseStack poseStack, VertexConsumer baseConsumer, VertexConsumer glowConsumer,
            int packedLight, int packedOverlay, float ageInTicks) {
        // For a value v from Mth.m_14031_, shimmer = 0.04 + (v/2 + 0.5) * 0.05. Example: v = 0
        // gives 0.065, v = 1 gives 0.09 and v = -1 gives 0.04.
        float shimmer = 0.04f + (Mth.m_14031_(ageInTicks * 0.12f) * 0.5f + 0.5f) * 0.05f;
        animateElfHat(ageInTicks);

        leftEar.m_104306_(poseStack, baseConsumer, packedLight, packedOverlay, 0.95f, 0.83f, 0.69f, 1.0f);
        rightEar.m_104306_(poseStack, baseConsumer, packedLight, packedOverlay, 0.95f, 0.83f, 0.69f, 1.0f);

        elfHatBase.m_104306_(poseStack, baseConsumer, packedLight, packedOverlay, 0.18f, 0.48f, 0.16f, 1.0f);
        elfHatBand.m_104306_(poseStack, baseConsumer, packedLight, packedOverlay, 0.58f, 0.46f, 0.20f, 1.0f);
        // Only the tail part is drawn directly. elfHatMid and elfHatTip are fetched as its
        // children and animated, but never get a render call of their own.
        elfHatTail.m_104306_(poseStack, baseConsumer, packedLight, packedOverlay, 0.16f, 0.42f, 0.14f, 1.0f);

        leftEar.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.48f, 0.94f, 0.62f, shimmer);
        rightEar.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.48f, 0.94f, 0.62f, shimmer);
    }

    /**
     * Unlike the angel and demon body methods, this one takes no limb swing or flying flag. Every
     * fairy draw uses FULL_BRIGHT, and packedLight goes unused.
     */
    public void renderElfBody(PoseStack poseStack, VertexConsumer baseConsumer, VertexConsumer glowConsumer,
            int packedLight, int packedOverlay, float ageInTicks, boolean crouching) {
        animateFairy(ageInTicks, crouching);

        // Each wing is drawn nearly opaque (alpha 0.94) into baseConsumer and again at 0.34 into
        // glowConsumer with the same tint. The core is drawn the same way at 1.0 and 0.34.
        fairyLeftWing.m_104306_(poseStack, baseConsumer, FULL_BRIGHT, packedOverlay, 0.88f, 0.95f, 1.0f, 0.94f);
        fairyRightWing.m_104306_(poseStack, baseConsumer, FULL_BRIGHT, packedOverlay, 0.88f, 0.95f, 1.0f, 0.94f);
        fairyLeftWing.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.88f, 0.95f, 1.0f, 0.34f);
        fairyRightWing.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.88f, 0.95f, 1.0f, 0.34f);

        fairyGlowA.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.44f, 0.86f, 1.0f, 0.34f);
        fairyGlowB.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.62f, 0.96f, 1.0f, 0.20f);
        fairyCore.m_104306_(poseStack, baseConsumer, FULL_BRIGHT, packedOverlay, 0.84f, 0.96f, 1.0f, 1.0f);
        fairyCore.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.72f, 0.96f, 1.0f, 0.34f);
        fairySparkle.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 0.76f, 0.97f, 1.0f, 0.22f);
    }

    /**
     * Bobs all three halo parts by up to 0.10 times the oscillation around -8.25. The ring spins
     * at 0.016 per tick, glow A at 0.010, and glow B the other way at 0.012 starting from HALF_PI.
     * Example: at age 100, the three spin fields are 1.6, 1.0 and HALF_PI - 1.2.
     */
    private void animateHalo(float ageInTicks) {
        float bob = Mth.m_14031_(ageInTicks * 0.10f) * 0.10f;
        haloRing.f_104201_ = -8.25f + bob;
        haloGlowA.f_104201_ = -8.25f + bob;
        haloGlowB.f_104201_ = -8.25f + bob;
        haloRing.f_104204_ = ageInTicks * 0.016f;
        haloGlowA.f_104204_ = ageInTicks * 0.010f;
        haloGlowB.f_104204_ = HALF_PI - ageInTicks * 0.012f;
        // Also resets sparkleTop.f_104207_ to true, so an angel draw after a demon draw shows the
        // top sparkle again.
        animateCommonSparkles(ageInTicks);
    }

    /**
     * Runs the shared sparkle motion 7 ticks ahead, then hides the top sparkle. The order matters,
     * because animateCommonSparkles sets f_104207_ back to true.
     */
    private void animateDemonSparkles(float ageInTicks) {
        animateCommonSparkles(ageInTicks + 7.0f);
        sparkleTop.f_104207_ = false;
    }

    /**
     * Each sparkle gets its own rate and phase (0.18 and 0.15 for the left one, 0.16 plus 0.8 and
     * 0.14 plus 0.9 for the right one), so the three never move in step. The side sparkles also
     * spin in opposite directions.
     */
    private void animateCommonSparkles(float ageInTicks) {
        sparkleTop.f_104207_ = true;
        sparkleLeft.f_104200_ = -5.0f + Mth.m_14031_(ageInTicks * 0.18f) * 0.40f;
        sparkleLeft.f_104201_ = -12.3f + Mth.m_14089_(ageInTicks * 0.15f) * 0.34f;
        sparkleLeft.f_104204_ = ageInTicks * 0.08f;

        sparkleRight.f_104200_ = 5.0f - Mth.m_14031_(ageInTicks * 0.16f + 0.8f) * 0.38f;
        sparkleRight.f_104201_ = -11.8f + Mth.m_14031_(ageInTicks * 0.14f + 0.9f) * 0.30f;
        sparkleRight.f_104204_ = -ageInTicks * 0.07f;

        sparkleTop.f_104201_ = -14.8f + Mth.m_14031_(ageInTicks * 0.12f + 1.1f) * 0.28f;
    }

    /**
     * Crouching moves the aura base from -1.0 to -0.1. Both panels share the same pulse, while B
     * counter-rotates from a quarter turn. Example: at age 0 and standing, both offsets are -1.0
     * plus the pulse at 0, and the spins are 0 and HALF_PI.
     */
    private void animateAura(float ageInTicks, boolean crouching) {
        float pulse = Mth.m_14031_(ageInTicks * 0.08f) * 0.22f;
        float baseY = crouching ? -0.1f : -1.0f;
        bodyAuraA.f_104201_ = baseY + pulse;
        bodyAuraB.f_104201_ = baseY + pulse;
        bodyAuraA.f_104204_ = ageInTicks * 0.012f;
        bodyAuraB.f_104204_ = HALF_PI - ageInTicks * 0.012f;
    }

    /**
     * Each hat segment sways on its own rate and phase; sway is scaled by a further 0.4, so the
     * tail's first angle moves by at most 0.024 times the oscillation around 0.05.
     */
    private void animateElfHat(float ageInTicks) {
        float sway = Mth.m_14031_(ageInTicks * 0.08f) * 0.06f;
        elfHatTail.f_104203_ = 0.05f + sway * 0.4f;
        elfHatTail.f_104204_ = 0.10f + Mth.m_14031_(ageInTicks * 0.06f) * 0.04f;
        elfHatTail.f_104205_ = -0.26f + Mth.m_14089_(ageInTicks * 0.07f) * 0.05f;
        elfHatMid.f_104203_ = 0.10f + Mth.m_14031_(ageInTicks * 0.09f + 0.6f) * 0.05f;
        elfHatMid.f_104205_ = -0.18f + Mth.m_14031_(ageInTicks * 0.08f + 0.5f) * 0.06f;
        elfHatTip.f_104203_ = 0.16f + Mth.m_14031_(ageInTicks * 0.12f + 1.1f) * 0.06f;
        elfHatTip.f_104205_ = 0.10f + Mth.m_14089_(ageInTicks * 0.10f) * 0.07f;
    }

    /**
     * orbit grows by 0.10 per tick. The m_14089_ and m_14031_ terms of orbit set the first and
     * third offsets with amplitudes 8.4 and 7.0, and the root's heading turns with -orbit from a
     * HALF_PI start. Example: at age 0, the offsets are 8.4 times m_14089_(0) and 2.0 plus 7.0
     * times m_14031_(0), with heading HALF_PI.
     */
    private void animateFairy(float ageInTicks, boolean crouching) {
        float bob = Mth.m_14031_(ageInTicks * 0.22f) * 0.34f;
        float orbit = ageInTicks * 0.10f;
        fairyRoot.f_104200_ = Mth.m_14089_(orbit) * 8.4f;
        // Crouching lowers the base offset from -6.6 to -5.0, and bob adds up to 0.34 times the
        // oscillation.
        fairyRoot.f_104201_ = (crouching ? -5.0f : -6.6f) + bob;
        fairyRoot.f_104202_ = 2.0f + Mth.m_14031_(orbit) * 7.0f;
        fairyRoot.f_104204_ = HALF_PI - orbit;
        fairyRoot.f_104203_ = Mth.m_14089_(ageInTicks * 0.07f) * 0.04f;

        // The wing flap runs at 1.10 per tick, much faster than the orbit. Left and right apply it
        // with opposite signs around the ±0.28 and ±0.16 rest angles, so the wings stay mirror
        // images.
        float wingFlap = Mth.m_14031_(ageInTicks * 1.10f) * 0.42f;
        fairyLeftWing.f_104205_ = -0.28f - wingFlap;
        fairyRightWing.f_104205_ = 0.28f + wingFlap;
        fairyLeftWing.f_104204_ = -0.16f + wingFlap * 0.14f;
        fairyRightWing.f_104204_ = 0.16f - wingFlap * 0.14f;
        fairyGlowA.f_104204_ = ageInTicks * 0.06f;
        fairyGlowB.f_104204_ = HALF_PI - ageInTicks * 0.05f;

        fairySparkle.f_104201_ = -5.5f + Mth.m_14031_(ageInTicks * 0.22f) * 0.30f;
    }

    /**
     * movement is Mth.m_14036_ of limbSwingAmount with bounds 0 and 1. The flap amplitude factor
     * is 0.04 + movement * 0.10, giving 0.04 at movement 0 and 0.14 at movement 1. Example: not
     * flying with movement 0.5 gives spread 1.02 - 0.025 = 0.995, while flying fixes spread at
     * 0.82. Crouching raises the first angle from -0.08 to 0.02.
     */
    private void setupAngelWings(float ageInTicks, float limbSwingAmount, boolean crouching, boolean flying) {
        float movement = Mth.m_14036_(limbSwingAmount, 0.0f, 1.0f);
        float flap = Mth.m_14031_(ageInTicks * 0.18f) * (0.04f + movement * 0.10f);
        float spread = flying ? 0.82f : 1.02f - movement * 0.05f;
        float tuck = crouching ? 0.10f : 0.0f;

        leftAngelWing.f_104203_ = -0.08f + tuck;
        leftAngelWing.f_104204_ = -spread - flap;
        leftAngelWing.f_104205_ = 0.24f - flap * 0.12f;
        leftAngelWingMid.f_104204_ = -0.30f - flap * 0.50f;
        leftAngelWingMid.f_104205_ = 0.03f - flap * 0.04f;
        leftAngelWingTip.f_104204_ = -0.20f - flap * 0.34f;
        leftAngelWingTip.f_104205_ = 0.02f - flap * 0.03f;

        // The right wing takes every left value with its sign flipped, so any change on one side
        // must be mirrored here.
        rightAngelWing.f_104203_ = -0.08f + tuck;
        rightAngelWing.f_104204_ = spread + flap;
        rightAngelWing.f_104205_ = -0.24f + flap * 0.12f;
        rightAngelWingMid.f_104204_ = 0.30f + flap * 0.50f;
        rightAngelWingMid.f_104205_ = -0.03f + flap * 0.04f;
        rightAngelWingTip.f_104204_ = 0.20f + flap * 0.34f;
        rightAngelWingTip.f_104205_ = -0.02f + flap * 0.03f;
    }

    /**
     * The demon version uses a slower rate (0.16), a larger amplitude factor (0.06 + movement *
     * 0.12) and a wider spread (1.16 - movement * 0.04, or 1.00 when flying). Its tuck is 0.04
     * when standing and 0.18 when crouching, so the first angle is -0.10 or 0.04. The mid and tip
     * parts only get f_104204_ each frame, so their other angles stay as they were.
     */
    private void setupDemonWings(float ageInTicks, float limbSwingAmount, boolean crouching, boolean flying) {
        float movement = Mth.m_14036_(limbSwingAmount, 0.0f, 1.0f);
        float flap = Mth.m_14031_(ageInTicks * 0.16f) * (0.06f + movement * 0.12f);
        float spread = flying ? 1.00f : 1.16f - movement * 0.04f;
        float tuck = crouching ? 0.18f : 0.04f;

        leftDemonWing.f_104203_ = -0.14f + tuck;
        leftDemonWing.f_104204_ = -spread - flap * 0.55f;
        leftDemonWing.f_104205_ = 0.12f - flap * 0.08f;
        leftDemonWingMid.f_104204_ = -0.46f - flap * 0.55f;
        leftDemonWingTip.f_104204_ = -0.26f - flap * 0.40f;

        rightDemonWing.f_104203_ = -0.14f + tuck;
        rightDemonWing.f_104204_ = spread + flap * 0.55f;
        rightDemonWing.f_104205_ = -0.12f + flap * 0.08f;
        rightDemonWingMid.f_104204_ = 0.46f + flap * 0.55f;
        rightDemonWingTip.f_104204_ = 0.26f + flap * 0.40f;
    }

    /**
     * Each alpha rises and falls with its own oscillation. Example: left alpha is 0.12 + (v/2 +
     * 0.5) * 0.08, which ranges from 0.12 at v = -1 to 0.20 at v = 1. The top sparkle lifts green
     * and blue to at least accent, so green 0.18 with accent 0.70 becomes 0.70.
     */
    private void renderBodySparkles(PoseStack poseStack, VertexConsumer glowConsumer, int packedOverlay,
            float ageInTicks, float red, float green, float blue, float accent) {
        float leftAlpha = 0.12f + (Mth.m_14031_(ageInTicks * 0.16f) * 0.5f + 0.5f) * 0.08f;
        float rightAlpha = 0.10f + (Mth.m_14089_(ageInTicks * 0.14f) * 0.5f + 0.5f) * 0.08f;
        float topAlpha = 0.08f + (Mth.m_14031_(ageInTicks * 0.10f + 0.8f) * 0.5f + 0.5f) * 0.08f;

        sparkleLeft.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, red, green, blue, leftAlpha);
        sparkleRight.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, red, green, blue, rightAlpha);
        if (sparkleTop.f_104207_) {
            sparkleTop.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, red, Math.max(green, accent),
                    Math.max(blue, accent), topAlpha);
        }
    }

    /**
     * Note the parameter order: both consumers come before poseStack, unlike the public methods.
     * Three passes are made: an opaque base pass under packedLight, a tinted glow at glowAlphaA,
     * and a white glow at glowAlphaB, with both glow passes at FULL_BRIGHT.
     */
    private void renderWingPair(ModelPart leftWing, ModelPart rightWing, VertexConsumer baseConsumer,
            VertexConsumer glowConsumer, PoseStack poseStack, int packedLight, int packedOverlay, float baseRed,
            float baseGreen, float baseBlue, float glowRed, float glowGreen, float glowBlue, float glowAlphaA,
            float glowAlphaB) {
        leftWing.m_104306_(poseStack, baseConsumer, packedLight, packedOverlay, baseRed, baseGreen, baseBlue, 1.0f);
        rightWing.m_104306_(poseStack, baseConsumer, packedLight, packedOverlay, baseRed, baseGreen, baseBlue, 1.0f);
        leftWing.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, glowRed, glowGreen, glowBlue, glowAlphaA);
        rightWing.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, glowRed, glowGreen, glowBlue,
                glowAlphaA);
        // The white pass uses the second, smaller alpha: 0.04 for the angel and 0.05 for the
        // demon, against their tinted 0.10 and 0.12.
        leftWing.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 1.0f, 1.0f, 1.0f, glowAlphaB);
        rightWing.m_104306_(poseStack, glowConsumer, FULL_BRIGHT, packedOverlay, 1.0f, 1.0f, 1.0f, glowAlphaB);
    }
}
