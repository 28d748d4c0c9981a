package app.gl;

/**
 * One layer drawn by a TextureDrawer. accept pushes any changed bitmap or bounds into the layer's
 * draw context and returns whether the layer is to be drawn this frame.
 */
public interface DrawFilter {
    boolean accept(DrawContext dc);
}
