/*
 * Serves two unrelated roles through the same Object fields, fixed by which constructor is used.
 * The view constructor files a scroll layout's views into those fields, and getRoot returns the
 * NestedScrollView kept in matrix. The transform constructor fills the fields from a transform's
 * parts through each part's V() and adds a reusable Matrix plus skew scratch space. addAnimations
 * and setUpdateListener pass the parts onward, addValueCallback attaches a callback to a part or
 * creates the part, and getMatrix and getMatrixAtProgress compose the current values into the one
 * shared Matrix, overwriting the previous result.
 */
package app.ui.binding;

import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import java.util.Collections;

/**
 * Depending on the constructor, the fields hold either the views of a scroll layout or the
 * matrices and keyframe animations of a layer transform.
 */
public final class ScrollTransformBinding implements ViewBinding {

  /**
   * getRoot casts this to NestedScrollView and the matrix methods cast it to Matrix, so each
   * method needs the matching constructor.
   */
  public final Object matrix;
  public Object anchorPoint;
  public Object position;
  public Object scale;
  public Object rotation;
  public Object skew;
  /**
   * Scratch state for getMatrix, rewritten on every call that has a skew, so nothing carries over
   * between calls.
   */
  public final Object skewXMatrix;
  public final Object skewYMatrix;
  public final Object skewRotationMatrix;
  public final Object skewValues;
  public Object skewAngle;
  public Object opacity;
  public Object startOpacity;
  public Object endOpacity;

  /**
   * Builds the transform form of this class. A part stays null when the source transform has none.
   * The three skew matrices and the nine-float scratch array are always created, because a skew
   * value callback may add a skew animation after construction.
   */
  public ScrollTransformBinding(A.e transform) {
    matrix = new Matrix();
    A.c_2 anchorPointValue = transform.a;
    // A part whose source is null stays null, and getMatrix and setUpdateListener then skip it.
    anchorPoint = anchorPointValue == null ? null : anchorPointValue.V();
    A.f_2 positionValue = transform.b;
    position = positionValue == null ? null : positionValue.V();
    A.a_2 scaleValue = transform.c;
    scale = scaleValue == null ? null : scaleValue.V();
    A.b_2 rotationValue = transform.d;
    rotation = rotationValue == null ? null : rotationValue.V();
    A.b_2 skewValue = transform.f;
    w.i_2 skewAnimation;
    if (skewValue == null) {
      skewAnimation = null;
    } else {
      skewAnimation = (w.i_2) skewValue.V();
    }
    skew = skewAnimation;
    if (skewAnimation != null) {
      skewXMatrix = new Matrix();
      skewYMatrix = new Matrix();
      skewRotationMatrix = new Matrix();
      skewValues = new float[9];
    } else {
      skewXMatrix = new Matrix();
      skewYMatrix = new Matrix();
      skewRotationMatrix = new Matrix();
      skewValues = new float[9];
    }
    A.b_2 skewAngleValue = transform.g;
    skewAngle = skewAngleValue == null ? null : (w.i_2) skewAngleValue.V();
    A.a_2 opacityValue = transform.e;
    if (opacityValue != null) {
      opacity = opacityValue.V();
    }
    A.b_2 startOpacityValue = transform.h;
    if (startOpacityValue != null) {
      startOpacity = startOpacityValue.V();
    } else {
      startOpacity = null;
    }
    A.b_2 endOpacityValue = transform.i;
    if (endOpacityValue != null) {
      endOpacity = endOpacityValue.V();
    } else {
      endOpacity = null;
    }
  }

  /**
   * Stores each view in a field named for a transform part; getRoot is the only method whose cast
   * fits this form, since the other methods cast the same fields to transform types.
   */
  public ScrollTransformBinding(NestedScrollView scrollView, TextView firstText,
      TextView secondText, TextView thirdText, ImageView imageView, Button button,
      TextView fourthText, TextView fifthText, TextView sixthText, View view,
      TextView seventhText, TextView eighthText, layouts.IncludedLayout includedLayout,
      EditText editText) {
    matrix = scrollView;
    skewXMatrix = firstText;
    skewYMatrix = secondText;
    skewRotationMatrix = thirdText;
    opacity = imageView;
    skew = button;
    skewValues = fourthText;
    anchorPoint = fifthText;
    position = sixthText;
    skewAngle = view;
    scale = seventhText;
    rotation = eighthText;
    startOpacity = includedLayout;
    endOpacity = editText;
  }

  /**
   * Hands all nine parts to layer.e in a fixed order, opacities first and the skew pair last,
   * passing null parts as they are.
   */
  public void addAnimations(C.b_2 layer) {
    layer.e((w.e) opacity);
    layer.e((w.e) startOpacity);
    layer.e((w.e) endOpacity);
    layer.e((w.e) anchorPoint);
    layer.e((w.e) position);
    layer.e((w.e) scale);
    layer.e((w.e) rotation);
    layer.e((w.i_2) skew);
    layer.e((w.i_2) skewAngle);
  }

  /**
   * Registers the listener with a(listener) on each non-null part, in the same order that
   * addAnimations uses.
   */
  public void setUpdateListener(w.a_2 listener) {
    w.e opacityAnimation = (w.e) opacity;
    if (opacityAnimation != null) {
      opacityAnimation.a(listener);
    }
    w.e startOpacityAnimation = (w.e) startOpacity;
    if (startOpacityAnimation != null) {
      startOpacityAnimation.a(listener);
    }
    w.e endOpacityAnimation = (w.e) endOpacity;
    if (endOpacityAnimation != null) {
      endOpacityAnimation.a(listener);
    }
    w.e anchorPointAnimation = (w.e) anchorPoint;
    if (anchorPointAnimation != null) {
      anchorPointAnimation.a(listener);
    }
    w.e positionAnimation = (w.e) position;
    if (positionAnimation != null) {
      positionAnimation.a(listener);
    }
    w.e scaleAnimation = (w.e) scale;
    if (scaleAnimation != null) {
      scaleAnimation.a(listener);
    }
    w.e rotationAnimation = (w.e) rotation;
    if (rotationAnimation != null) {
      rotationAnimation.a(listener);
    }
    w.e skewAnimation = (w.i_2) skew;
    if (skewAnimation != null) {
      skewAnimation.a(listener);
    }
    w.e skewAngleAnimation = (w.i_2) skewAngle;
    if (skewAngleAnimation != null) {
      skewAngleAnimation.a(listener);
    }
  }

  /**
   * Matches the property by reference against known keys and returns false when none handles it.
   * For most keys, an existing part receives the callback through k, while a null part becomes a
   * new w.q_2 holding the callback and a start value: a PointF at 0,0 for anchor and position, 0f
   * for rotation, and 100 for the opacities. The c and d keys set a field on position only when it
   * is a w.o_2; otherwise the chain moves on and, unless a later key is the same object, ends in
   * false.
   */
  public boolean addValueCallback(ColorFilter property, H.c_2 callback) {
    if (property == t.x_2.a) {
      w.e anchorPointAnimation = (w.e) anchorPoint;
      if (anchorPointAnimation == null) {
        anchorPoint = new w.q_2(callback, new PointF());
      } else {
        anchorPointAnimation.k(callback);
      }
    } else if (property == t.x_2.b) {
      w.e positionAnimation = (w.e) position;
      if (positionAnimation == null) {
        position = new w.q_2(callback, new PointF());
      } else {
        positionAnimation.k(callback);
      }
    } else if (property == t.x_2.c
        && position instanceof w.o_2) {
      ((w.o_2) position).m = callback;
    } else if (property == t.x_2.d
        && position instanceof w.o_2) {
      ((w.o_2) position).n = callback;
    } else if (property == t.x_2.j) {
      w.e scaleAnimation = (w.e) scale;
      if (scaleAnimation == null) {
        scale = new w.q_2(callback, new H.d_2());
      } else {
        scaleAnimation.k(callback);
      }
    } else if (property == t.x_2.k) {
      w.e rotationAnimation = (w.e) rotation;
      if (rotationAnimation == null) {
        rotation = new w.q_2(callback, 0f);
      } else {
        rotationAnimation.k(callback);
      }
    } else if ((Object) property == Integer.valueOf(3)) {
      w.e opacityAnimation = (w.e) opacity;
      if (opacityAnimation == null) {
        opacity = new w.q_2(callback, 100);
      } else {
        opacityAnimation.k(callback);
      }
    } else if (property == t.x_2.x) {
      w.e startOpacityAnimation = (w.e) startOpacity;
      if (startOpacityAnimation == null) {
        startOpacity = new w.q_2(callback, 100f);
      } else {
        startOpacityAnimation.k(callback);
      }
    } else if (property == t.x_2.y) {
      w.e endOpacityAnimation = (w.e) endOpacity;
      if (endOpacityAnimation == null) {
        endOpacity = new w.q_2(callback, 100f);
      } else {
        endOpacityAnimation.k(callback);
      }
    } else if (property == t.x_2.l) {
      // A null skew is replaced by a w.i_2 built from a one-element list holding 0f, so the k call
      // that follows always has a target.
      if (skew == null) {
        skew = new w.i_2(Collections.singletonList(new H.a_2(Float.valueOf(0f))));
      }
      ((w.i_2) skew).k(callback);
    } else if (property == t.x_2.m) {
      if (skewAngle == null) {
        skewAngle = new w.i_2(Collections.singletonList(new H.a_2(Float.valueOf(0f))));
      }
      ((w.i_2) skewAngle).k(callback);
    } else {
      return false;
    }
    return true;
  }

  /**
   * Zeroes all nine slots because each setValues step writes only five. Without this, the sin left
   * in MSKEW_X by the first matrix would carry into the shear matrix. Requires skewValues to be
   * the float[9] made by the transform constructor.
   */
  public void resetMatrixValues() {
    for (int i = 0; i < 9; i++) {
      ((float[]) skewValues)[i] = 0.0f;
    }
  }

  /**
   * Uses pre-operations, so the step added last acts first on a point: anchor offset, then scale,
   * skew, rotation and finally position. A step is skipped when its part is null or holds the
   * identity value, such as a 0,0 offset, 0 degrees, or a scale of 1 on both axes.
   */
  public Matrix getMatrix() {
    Matrix matrix = (Matrix) this.matrix;
    // Cleared first because the same Matrix is returned on every call.
    matrix.reset();

    w.e positionAnimation = (w.e) position;
    if (positionAnimation != null) {
      PointF position = (PointF) positionAnimation.f();
      if (position != null && (position.x != 0f || position.y != 0f)) {
        matrix.preTranslate(position.x, position.y);
      }
    }

    w.e rotationAnimation = (w.e) rotation;
    if (rotationAnimation != null) {
      float rotationValue;
      if (rotationAnimation instanceof w.q_2) {
        // A w.q_2 part yields a boxed Float from f(); any other rotation part is read through l()
        // after a cast to w.i_2.
        rotationValue = (Float) rotationAnimation.f();
      } else {
        rotationValue = ((w.i_2) rotationAnimation).l();
      }
      if (rotationValue != 0f) {
        matrix.preRotate(rotationValue);
      }
    }

    w.i_2 skewAnimation = (w.i_2) skew;
    if (skewAnimation != null) {
      w.i_2 skewAngleAnimation = (w.i_2) skewAngle;
      // The rotation angle is 90 minus the skew angle. With no skew angle, 90 degrees gives cos 0
      // and sin 1; a skew angle of 30 gives 60 degrees, cos 0.5 and sin about 0.866.
      float cos = skewAngleAnimation == null ? 0f : (float) Math.cos(
          Math.toRadians(-skewAngleAnimation.l() + 90));
      float sin = skewAngleAnimation == null ? 1f : (float) Math.sin(
          Math.toRadians(-skewAngleAnimation.l() + 90));
      // Tangent of the skew in degrees; 45 gives a shear factor of 1.
      float tan = (float) Math.tan(Math.toRadians(skewAnimation.l()));
      float[] skewValues = (float[]) this.skewValues;
      Matrix skewXMatrix = (Matrix) this.skewXMatrix;
      Matrix skewYMatrix = (Matrix) this.skewYMatrix;
      Matrix skewRotationMatrix = (Matrix) this.skewRotationMatrix;

      resetMatrixValues();
      // Rotation by minus the angle; MPERSP_2 = 1 with the other perspective slots at zero keeps
      // the matrix affine.
      skewValues[Matrix.MSCALE_X] = cos;
      skewValues[Matrix.MSKEW_X] = sin;
      skewValues[Matrix.MSKEW_Y] = -sin;
      skewValues[Matrix.MSCALE_Y] = cos;
      skewValues[Matrix.MPERSP_2] = 1f;
      skewXMatrix.setValues(skewValues);

      resetMatrixValues();
      // Shear: y gains tan times x, and x is unchanged.
      skewValues[Matrix.MSCALE_X] = 1f;
      skewValues[Matrix.MSKEW_Y] = tan;
      skewValues[Matrix.MSCALE_Y] = 1f;
      skewValues[Matrix.MPERSP_2] = 1f;
      skewYMatrix.setValues(skewValues);

      resetMatrixValues();
      // The opposite rotation, undoing the first matrix.
      skewValues[Matrix.MSCALE_X] = cos;
      skewValues[Matrix.MSKEW_X] = -sin;
      skewValues[Matrix.MSKEW_Y] = sin;
      skewValues[Matrix.MSCALE_Y] = cos;
      skewValues[Matrix.MPERSP_2] = 1f;
      skewRotationMatrix.setValues(skewValues);
      // After these two lines, skewRotationMatrix = third × second × first, so a point is rotated,
      // sheared, then rotated back before the result joins matrix.
      skewYMatrix.preConcat(skewXMatrix);
      skewRotationMatrix.preConcat(skewYMatrix);
      matrix.preConcat(skewRotationMatrix);
    }

    w.e scaleAnimation = (w.e) scale;
    if (scaleAnimation != null) {
      // The value's a and b serve as the x and y scale factors.
      H.d_2 scale = (H.d_2) scaleAnimation.f();
      if (scale.a != 1f || scale.b != 1f) {
        matrix.preScale(scale.a, scale.b);
      }
    }

    w.e anchorPointAnimation = (w.e) anchorPoint;
    if (anchorPointAnimation != null) {
      PointF anchorPoint = (PointF) anchorPointAnimation.f();
      if (anchorPoint != null && (anchorPoint.x != 0f || anchorPoint.y != 0f)) {
        // Negated so the anchor point moves to the origin before scale, skew and rotation act.
        matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
      }
    }

    return matrix;
  }

  /**
   * Blends from identity at progress 0 to the full position, scale and rotation at 1, leaving out
   * skew. Position grows linearly and scale geometrically: a scale of 4 at progress 0.5 gives
   * pow(4, 0.5) = 2. Rotation turns about the anchor point instead of subtracting it.
   */
  public Matrix getMatrixAtProgress(float progress) {
    w.e positionAnimation = (w.e) this.position;
    PointF position = positionAnimation == null ? null : (PointF) positionAnimation.f();
    w.e scaleAnimation = (w.e) this.scale;
    H.d_2 scale = scaleAnimation == null ? null : (H.d_2) scaleAnimation.f();
    Matrix matrix = (Matrix) this.matrix;
    matrix.reset();
    if (position != null) {
      matrix.preTranslate(position.x * progress, position.y * progress);
    }
    if (scale != null) {
      double scaleX = Math.pow(scale.a, progress);
      double scaleY = Math.pow(scale.b, progress);
      matrix.preScale((float) scaleX, (float) scaleY);
    }
    w.e rotationAnimation = (w.e) this.rotation;
    if (rotationAnimation != null) {
      // Rotation is read as a boxed Float from f() and multiplied by progress; for example, 90
      // degrees at 0.5 turns 45 about the anchor, or about 0,0 when there is no anchor.
      float rotation = (Float) rotationAnimation.f();
      w.e anchorPointAnimation = (w.e) this.anchorPoint;
      PointF anchorPoint = anchorPointAnimation == null ? null : (PointF) anchorPointAnimation.f();
      matrix.preRotate(rotation * progress, anchorPoint == null ? 0f : anchorPoint.x,
          anchorPoint == null ? 0f : anchorPoint.y);
    }
    return matrix;
  }

  @Override
  public View getRoot() {
    // Only the view constructor puts a NestedScrollView here; after the transform constructor,
    // this cast throws ClassCastException.
    return (NestedScrollView) matrix;
  }
}
