package intentextra

/**
 * 跳转效果。
 */
public class Effect
