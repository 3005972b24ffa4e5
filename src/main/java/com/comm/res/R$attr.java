/*
 * Holds the integer identifiers of custom view attributes as public static final int constants,
 * which views read when they look up styled attribute values or match an attribute index. The
 * class has no state or behaviour beyond these constants, and its private constructor leaves it
 * usable only through static references. Each field is a compile-time constant, so javac copies
 * its value into every class that reads it, and a changed value here reaches those callers only
 * after they are recompiled.
 */
package com.comm.res;

public final class R$attr {
  /**
   * Values rise with the alphabetical order of the names but skip numbers. For example, animTime
   * is 2130903092 while antiAlias is 2130903096, so no identifier can be worked out from a
   * neighbour by adding one.
   */
  public static final int animDuration = 2130903091;
  
  public static final int animTime = 2130903092;
  
  public static final int antiAlias = 2130903096;
  
  public static final int arcColors = 2130903099;
  
  public static final int arcWidth = 2130903101;
  
  public static final int bgArcColor = 2130903146;
  
  public static final int bgArcWidth = 2130903147;
  
  public static final int bigSize = 2130903148;
  
  public static final int collapseDrawable = 2130903279;
  
  /**
   * Names such as collapseExpandGrarity and drawableGrarity are spelled exactly as callers
   * reference them. Renaming one breaks every lookup that uses the current spelling.
   */
  public static final int collapseExpandGrarity = 2130903280;
  
  public static final int collapseExpandTextColor = 2130903281;
  
  public static final int collapseExpandTextSize = 2130903282;
  
  public static final int contentTextColor = 2130903358;
  
  public static final int contentTextSize = 2130903359;
  
  public static final int dash_color = 2130903393;
  
  public static final int dottedLineCount = 2130903417;
  
  public static final int dottedLineWidth = 2130903418;
  
  public static final int drawableGrarity = 2130903431;
  
  public static final int expandDrawable = 2130903473;
  
  public static final int fubusize = 2130903549;
  
  public static final int hint = 2130903571;
  
  public static final int hintColor = 2130903573;
  
  public static final int hintSize = 2130903575;
  
  /**
   * The jrl_hl_ group keeps its prefix on all ten of its entries, from jrl_hl_bottomShow to
   * jrl_hl_topShow. Each entry is a separate identifier, so reading one never yields another's
   * value.
   */
  public static final int jrl_hl_bottomShow = 2130903646;
  
  public static final int jrl_hl_cornerRadius = 2130903647;
  
  public static final int jrl_hl_dx = 2130903648;
  
  public static final int jrl_hl_dy = 2130903649;
  
  public static final int jrl_hl_leftShow = 2130903650;
  
  public static final int jrl_hl_rightShow = 2130903651;
  
  public static final int jrl_hl_shadowBackColor = 2130903652;
  
  public static final int jrl_hl_shadowColor = 2130903653;
  
  public static final int jrl_hl_shadowLimit = 2130903654;
  
  public static final int jrl_hl_topShow = 2130903655;
  
  public static final int keduSize = 2130903656;
  
  public static final int lineDistance = 2130903863;
  
  public static final int line_orientation = 2130903866;
  
  public static final int mBgArcWidth = 2130903904;
  
  public static final int maxCollapsedLines = 2130903947;
  
  public static final int maxValue = 2130903951;
  
  public static final int precision = 2130904058;
  
  /**
   * The rv_ entries give background, stroke and text a plain, pressed, enabled and activated
   * variant each. Corner radii appear both as one rv_radius and as four per-corner values, and
   * every one of these has a distinct identifier.
   */
  public static final int rv_backgroundActivatedColor = 2130904107;
  
  public static final int rv_backgroundColor = 2130904108;
  
  public static final int rv_backgroundEnabledColor = 2130904110;
  
  public static final int rv_backgroundPressedColor = 2130904111;
  
  public static final int rv_bottomLeftRadius = 2130904114;
  
  public static final int rv_bottomRightRadius = 2130904115;
  
  public static final int rv_radius = 2130904123;
  
  public static final int rv_radiusHalfHeightEnable = 2130904124;
  
  public static final int rv_rippleEnable = 2130904125;
  
  public static final int rv_strokeActivatedColor = 2130904126;
  
  public static final int rv_strokeColor = 2130904127;
  
  public static final int rv_strokeEnabledColor = 2130904128;
  
  public static final int rv_strokePressedColor = 2130904129;
  
  public static final int rv_strokeWidth = 2130904130;
  
  public static final int rv_textActivatedColor = 2130904131;
  
  public static final int rv_textColor = 2130904132;
  
  public static final int rv_textEnabledColor = 2130904133;
  
  public static final int rv_textPressedColor = 2130904134;
  
  public static final int rv_topLeftRadius = 2130904135;
  
  public static final int rv_topRightRadius = 2130904136;
  
  public static final int rv_widthHeightEqualEnable = 2130904137;
  
  public static final int startAngle = 2130904250;
  
  public static final int sweepAngle = 2130904288;
  
  public static final int textCollapse = 2130904369;
  
  public static final int textExpand = 2130904373;
  
  public static final int textOffsetPercentInRadius = 2130904384;
  
  public static final int unit = 2130904461;
  
  public static final int unitColor = 2130904462;
  
  public static final int unitSize = 2130904463;
  
  public static final int value = 2130904467;
  
  public static final int valueColor = 2130904468;
  
  public static final int valueSize = 2130904469;
  
  /**
   * The private constructor blocks instantiation, so every member is reached statically.
   */
  private R$attr() {}
}
