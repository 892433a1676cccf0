/*
 * Draws Android edge effects around composed content for an overscroll node. Each draw first
 * resizes the effects when the size has changed. On a hardware-accelerated canvas it then records
 * the content and the active edges into one RenderNode, widened by a 30 dp margin on each side of
 * an axis without an active effect, and draws that node back offset so the content keeps its
 * place. On a software canvas it finishes every effect and draws only the content. The draw
 * results of the primary and secondary effects decide whether the state is released.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.widget.EdgeEffect;

public final class EdgeEffectOverscroll extends BaseState implements EventListener {
   /**
    * The effects that onEvent draws, finishes and pulls again.
    */
   public final OverscrollEffects edgeEffects;
   /**
    * Created lazily by getRenderNode and reused across frames.
    */
   public RenderNode renderNode;
   /**
    * Shared state holding the last size, the overscroll offset and the effects resized on a size
    * change.
    */
   public final EdgeState state;

   public EdgeEffectOverscroll(ModifierNode scope, EdgeState state, OverscrollEffects edgeEffects) {
      this.state = state;
      this.edgeEffects = edgeEffects;
      this.delegate(scope);
   }

   public final RenderNode getRenderNode() {
      // The node is created only once; every later call returns that same instance.
      RenderNode node = this.renderNode;
      if (node == null) {
         node = new RenderNode("AndroidEdgeEffectOverscrollEffect");
         this.renderNode = node;
      }
      return node;
   }

   // draws the effect rotated by the given degrees; returns true while it still needs redrawing
   public static boolean invoke$drawEdge(float rotation, EdgeEffect effect, Canvas canvas) {
      boolean drawn;
      // Zero rotation draws directly; any other angle rotates about the canvas origin, and
      // restoreToCount returns to the saved matrix, so 90 rotates, draws and then undoes the
      // rotation.
      if (rotation == 0.0F) {
         drawn = effect.draw(canvas);
      } else {
         int save = canvas.save();
         canvas.rotate(rotation);
         drawn = effect.draw(canvas);
         canvas.restoreToCount(save);
      }

      return drawn;
   }

   @Override
   public final void onEvent(DrawContentDelegate content) {
      CanvasDrawScope scope = content.canvasScope;
      // Sizes are packed, with the width's float bits in the high 32 bits and the height's in the
      // low 32.
      long size = scope.size();
      EdgeState state = this.state;
      // A packed 0 means no earlier size was recorded, so the first size does not trigger
      // resetSize.
      boolean wasEmpty = PackedSize.areEqual(state.lastSize, 0L);
      boolean sameSize = PackedSize.areEqual(size, state.lastSize);
      state.lastSize = size;
      if (!sameSize) {
         OverscrollEffects sized = state.edgeEffects;
         // Each dimension is rounded and repacked as ints: a size of 100.4 by 200.6 gives width
         // 100 in the high half and height 201 in the low half.
         int width = SymbolLayout.roundToInt(Float.intBitsToFloat((int) (size >> 32)));
         long intSize = SymbolLayout.roundToInt(Float.intBitsToFloat((int) (size & 0xffffffffL))) & 0xffffffffL | (long) width << 32;
         sized.containerSize = intSize;
         // Vertical effects are sized width by height.
         EdgeEffect primaryVertical = sized.primaryVerticalEffect;
         if (primaryVertical != null) {
            primaryVertical.setSize((int) (intSize >> 32), (int) (intSize & 0xffffffffL));
         }

         EdgeEffect secondaryVertical = sized.secondaryVerticalEffect;
         if (secondaryVertical != null) {
            secondaryVertical.setSize((int) (intSize >> 32), (int) (intSize & 0xffffffffL));
         }

         EdgeEffect primaryHorizontal = sized.primaryHorizontalEffect;
         if (primaryHorizontal != null) {
            // Horizontal effects get the dimensions swapped, height by width, because they are
            // drawn rotated by 90 or 270 degrees.
            primaryHorizontal.setSize((int) (intSize & 0xffffffffL), (int) (intSize >> 32));
         }

         EdgeEffect secondaryHorizontal = sized.secondaryHorizontalEffect;
         if (secondaryHorizontal != null) {
            secondaryHorizontal.setSize((int) (intSize & 0xffffffffL), (int) (intSize >> 32));
         }

         EdgeEffect top = sized.topEffect;
         if (top != null) {
            top.setSize((int) (intSize >> 32), (int) (intSize & 0xffffffffL));
         }

         EdgeEffect bottom = sized.bottomEffect;
         if (bottom != null) {
            bottom.setSize((int) (intSize >> 32), (int) (intSize & 0xffffffffL));
         }

         EdgeEffect left = sized.leftEffect;
         if (left != null) {
            left.setSize((int) (intSize & 0xffffffffL), (int) (intSize >> 32));
         }

         EdgeEffect right = sized.rightEffect;
         if (right != null) {
            right.setSize((int) (intSize & 0xffffffffL), (int) (intSize >> 32));
         }
      }

      // The reset happens only when the size really changed from an earlier non-zero size.
      if (!wasEmpty && !sameSize) {
         state.resetSize();
      }

      CanvasOps target = scope.drawContext.getCanvas();
      Canvas scratch = ScratchCanvas.scratchCanvas;
      Canvas outerCanvas = ((AndroidCanvas) target).canvas;
      // The value is discarded; only the read itself is kept.
      state.offsetState.getValue();
      // An empty size leaves nothing to overscroll, so the content is drawn as it is.
      if (PackedSize.isEmpty(scope.size())) {
         content.drawContent();
      } else if (!outerCanvas.isHardwareAccelerated()) {
         OverscrollEffects effects = this.edgeEffects;
         EdgeEffect primaryVertical = effects.primaryVerticalEffect;
         if (primaryVertical != null) {
            primaryVertical.finish();
         }

         EdgeEffect secondaryVertical = effects.secondaryVerticalEffect;
         if (secondaryVertical != null) {
            secondaryVertical.finish();
         }

         EdgeEffect primaryHorizontal = effects.primaryHorizontalEffect;
         if (primaryHorizontal != null) {
            primaryHorizontal.finish();
         }

         EdgeEffect secondaryHorizontal = effects.secondaryHorizontalEffect;
         if (secondaryHorizontal != null) {
            secondaryHorizontal.finish();
         }

         EdgeEffect top = effects.topEffect;
         if (top != null) {
            top.finish();
         }

         EdgeEffect bottom = effects.bottomEffect;
         if (bottom != null) {
            bottom.finish();
         }

         EdgeEffect left = effects.leftEffect;
         if (left != null) {
            left.finish();
         }

         EdgeEffect right = effects.rightEffect;
         if (right != null) {
            right.finish();
         }

         content.drawContent();
      } else {
         OverscrollEffects effects = this.edgeEffects;
         // The margin in pixels; at density 3 it is 90 px.
         float inset = content.ToPx(30.0F);
         // An axis counts as active when its primary or secondary effect is active or its matching
         // edge effect still has a stretch distance.
         boolean verticalActive = OverscrollEffects.isActive(effects.primaryVerticalEffect) || OverscrollEffects.hasNonZeroDistance(effects.topEffect) || OverscrollEffects.isActive(effects.secondaryVerticalEffect) || OverscrollEffects.hasNonZeroDistance(effects.bottomEffect);
         boolean horizontalActive = OverscrollEffects.isActive(effects.primaryHorizontalEffect) || OverscrollEffects.hasNonZeroDistance(effects.leftEffect) || OverscrollEffects.isActive(effects.secondaryHorizontalEffect) || OverscrollEffects.hasNonZeroDistance(effects.rightEffect);
         if (verticalActive && horizontalActive) {
            this.getRenderNode().setPosition(0, 0, outerCanvas.getWidth(), outerCanvas.getHeight());
         } else if (verticalActive) {
            RenderNode node = this.getRenderNode();
            int width = outerCanvas.getWidth();
            node.setPosition(0, 0, SymbolLayout.roundToInt(inset) * 2 + width, outerCanvas.getHeight());
         } else {
            // With no active edge nothing is recorded; the content is drawn directly and the
            // method returns.
            if (!horizontalActive) {
               content.drawContent();
               return;
            }

            RenderNode node = this.getRenderNode();
            int width = outerCanvas.getWidth();
            int height = outerCanvas.getHeight();
            node.setPosition(0, 0, width, SymbolLayout.roundToInt(inset) * 2 + height);
         }

         // Edges are drawn into the recording in a fixed order; the left, top, right and bottom
         // effects are drawn and finished, then the primary and secondary effects may pull them
         // again.
         RecordingCanvas recordingCanvas = this.getRenderNode().beginRecording();
         if (OverscrollEffects.hasNonZeroDistance(effects.leftEffect)) {
            EdgeEffect left = effects.leftEffect;
            if (left == null) {
               left = effects.createEffect(Orientation.Horizontal);
               effects.leftEffect = left;
            }

            invoke$drawEdge(90.0F, left, recordingCanvas);
            left.finish();
         }

         // Collects whether any primary or secondary effect reported that it still needs
         // redrawing.
         boolean needsRelease;
         if (OverscrollEffects.isActive(effects.primaryHorizontalEffect)) {
            EdgeEffect effect = effects.getPrimaryHorizontalEffect();
            needsRelease = invoke$drawEdge(270.0F, effect, recordingCanvas);
            if (OverscrollEffects.hasNonZeroDistance(effects.primaryHorizontalEffect)) {
               // The low half of the packed offset, used as a fraction; the left edge takes 1
               // minus it, so 0.25 gives 0.75.
               float offset = Float.intBitsToFloat((int) (this.state.getOverscrollOffset() & 0xffffffffL));
               EdgeEffect left = effects.leftEffect;
               if (left == null) {
                  left = effects.createEffect(Orientation.Horizontal);
                  effects.leftEffect = left;
               }

               // If getDistance throws, distance stays 0; if onPullDistance throws, onPull is used
               // with the same arguments.
               float distance = 0.0F;
               try {
                  distance = effect.getDistance();
               } catch (Throwable ignored) {
               }

               float displacement = 1.0F - offset;
               try {
                  left.onPullDistance(distance, displacement);
               } catch (Throwable ignored) {
                  left.onPull(distance, displacement);
               }
            }
         } else {
            needsRelease = false;
         }

         if (OverscrollEffects.hasNonZeroDistance(effects.topEffect)) {
            EdgeEffect top = effects.topEffect;
            if (top == null) {
               top = effects.createEffect(Orientation.Vertical);
               effects.topEffect = top;
            }

            invoke$drawEdge(180.0F, top, recordingCanvas);
            top.finish();
         }

         if (OverscrollEffects.isActive(effects.primaryVerticalEffect)) {
            EdgeEffect effect = effects.getPrimaryVerticalEffect();
            // ORs this draw result into needsRelease.
            if (!invoke$drawEdge(0.0F, effect, recordingCanvas) && !needsRelease) {
               needsRelease = false;
            } else {
               needsRelease = true;
            }

            if (OverscrollEffects.hasNonZeroDistance(effects.primaryVerticalEffect)) {
               // The high half of the offset, passed to the top edge unchanged.
               float offset = Float.intBitsToFloat((int) (this.state.getOverscrollOffset() >> 32));
               EdgeEffect top = effects.topEffect;
               if (top == null) {
                  top = effects.createEffect(Orientation.Vertical);
                  effects.topEffect = top;
               }

               float distance = 0.0F;
               try {
                  distance = effect.getDistance();
               } catch (Throwable ignored) {
               }

               try {
                  top.onPullDistance(distance, offset);
               } catch (Throwable ignored) {
                  top.onPull(distance, offset);
               }
            }
         }

         if (OverscrollEffects.hasNonZeroDistance(effects.rightEffect)) {
            EdgeEffect right = effects.rightEffect;
            if (right == null) {
               right = effects.createEffect(Orientation.Horizontal);
               effects.rightEffect = right;
            }

            invoke$drawEdge(270.0F, right, recordingCanvas);
            right.finish();
         }

         if (OverscrollEffects.isActive(effects.secondaryHorizontalEffect)) {
            EdgeEffect effect = effects.getSecondaryHorizontalEffect();
            if (!invoke$drawEdge(90.0F, effect, recordingCanvas) && !needsRelease) {
               needsRelease = false;
            } else {
               needsRelease = true;
            }

            if (OverscrollEffects.hasNonZeroDistance(effects.secondaryHorizontalEffect)) {
               // The right edge takes the low half of the offset unchanged, mirroring the left
               // edge.
               float offset = Float.intBitsToFloat((int) (this.state.getOverscrollOffset() & 0xffffffffL));
               EdgeEffect right = effects.rightEffect;
               if (right == null) {
                  right = effects.createEffect(Orientation.Horizontal);
                  effects.rightEffect = right;
               }

               float distance = 0.0F;
               try {
                  distance = effect.getDistance();
               } catch (Throwable ignored) {
               }

               try {
                  right.onPullDistance(distance, offset);
               } catch (Throwable ignored) {
                  right.onPull(distance, offset);
               }
            }
         }

         if (OverscrollEffects.hasNonZeroDistance(effects.bottomEffect)) {
            EdgeEffect bottom = effects.bottomEffect;
            if (bottom == null) {
               bottom = effects.createEffect(Orientation.Vertical);
               effects.bottomEffect = bottom;
            }

            invoke$drawEdge(0.0F, bottom, recordingCanvas);
            bottom.finish();
         }

         if (OverscrollEffects.isActive(effects.secondaryVerticalEffect)) {
            EdgeEffect effect = effects.getSecondaryVerticalEffect();
            if (!invoke$drawEdge(180.0F, effect, recordingCanvas) && !needsRelease) {
               needsRelease = false;
            } else {
               needsRelease = true;
            }

            if (OverscrollEffects.hasNonZeroDistance(effects.secondaryVerticalEffect)) {
               float offset = Float.intBitsToFloat((int) (this.state.getOverscrollOffset() >> 32));
               EdgeEffect bottom = effects.bottomEffect;
               if (bottom == null) {
                  bottom = effects.createEffect(Orientation.Vertical);
                  effects.bottomEffect = bottom;
               }

               float distance = 0.0F;
               try {
                  distance = effect.getDistance();
               } catch (Throwable ignored) {
               }

               // The bottom edge mirrors the top: it takes 1 minus the high half of the offset.
               float displacement = 1.0F - offset;
               try {
                  bottom.onPullDistance(distance, displacement);
               } catch (Throwable ignored) {
                  bottom.onPull(distance, displacement);
               }
            }
         }

         // Release runs when any primary or secondary draw reported that it needs another frame.
         if (needsRelease) {
            this.state.release();
         }

         // Content is shifted by the margin only along an inactive axis: an active horizontal axis
         // gives an x shift of 0, and an active vertical axis gives a y shift of 0.
         float offsetX;
         if (horizontalActive) {
            offsetX = 0.0F;
         } else {
            offsetX = inset;
         }

         if (verticalActive) {
            inset = 0.0F;
         }

         LayoutDirection layoutDirection = content.getLayoutDirection();
         AndroidCanvas recordingTarget = new AndroidCanvas();
         recordingTarget.canvas = recordingCanvas;
         long drawSize = scope.size();
         // Density, direction, canvas, size and transform are saved so the draw context can point
         // at the recording canvas and be put back afterwards.
         DensityConverter previousDensity = scope.drawContext.getDensity();
         LayoutDirection previousDirection = scope.drawContext.getLayoutDirection();
         CanvasOps previousCanvas = scope.drawContext.getCanvas();
         long previousSize = scope.drawContext.getSize();
         CanvasDrawScope.Context context = scope.drawContext;
         Transform previousTransform = (Transform) context.transform;
         context.setDensity(content);
         context.setLayoutDirection(layoutDirection);
         context.setCanvas(recordingTarget);
         context.setSize(drawSize);
         context.transform = null;
         recordingTarget.save();
         float backX;
         float backY;

         try {
            // Shifts into the margin before drawing; on an exception the shift is undone before
            // rethrowing, and the finally block restores the canvas and context either way.
            scope.drawContext.getCanvas().translate(offsetX, inset);

            try {
               content.drawContent();
            } catch (Throwable thrown) {
               scope.drawContext.getCanvas().translate(-offsetX, -inset);
               throw thrown;
            }

            CanvasOps transform = scope.drawContext.getCanvas();
            backX = -offsetX;
            backY = -inset;
            transform.translate(backX, backY);
         } finally {
            recordingTarget.restore();
            CanvasDrawScope.Context restored = scope.drawContext;
            restored.setDensity(previousDensity);
            restored.setLayoutDirection(previousDirection);
            restored.setCanvas(previousCanvas);
            restored.setSize(previousSize);
            restored.transform = previousTransform;
         }

         // Recording has to end before the node can be drawn.
         this.getRenderNode().endRecording();
         int save = outerCanvas.save();
         // Translating the outer canvas by the negated shift puts the recorded content back at its
         // original position, with the margin outside it; backX and backY are always set here,
         // because an exception would already have left the method.
         outerCanvas.translate(backX, backY);
         outerCanvas.drawRenderNode(this.getRenderNode());
         outerCanvas.restoreToCount(save);
      }
   }
}
