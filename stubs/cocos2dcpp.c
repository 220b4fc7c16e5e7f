/* Stand-in for the cocos2d-x engine's native library libcocos2dcpp.so: bird loads it, nothing in it is called. */
