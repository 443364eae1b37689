package com.welvatix.picinpic.photoslideshow.videomaker.Util;

import x.b;

/**
 * Empty subclass, so the provider can be declared under this app's own class name.
 */
public class EasyFileProvider extends b
{
}
