// Stand-in of AndEngine's VertexBufferObjectManager for this app's live wallpaper: an empty token; manages nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
