// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (the Matisse picker's Glide thumbnail
// engine). The stand-in picker hands the choice to the platform's own picker, which draws its own
// thumbnails, so the engine is only carried along.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
