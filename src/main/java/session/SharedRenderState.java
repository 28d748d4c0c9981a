package session;

import android.view.TextureView;

import renderer.DisplayDirectionUtil;
import renderer.RenderParams;

/**
 * The one video session that is not in the VideoRenderer's frame loop (a single full-screen
 * view): its slot is set piece by piece under the current id, and each new frame is drawn at once.
 */
public class SharedRenderState extends VideoSession {
    public int id;

    public void prepare() {
        id = 0;
        targets.clear();
    }

    public int getId() {
        return id;
    }

    public void setTextureView(int id, TextureView view) {
        target(id).view = view;
    }

    public void setDirection(int id, DisplayDirectionUtil layout) {
        target(id).layout = layout;
    }

    public void setWidth(int id, int rotation) {
        target(id).rotation = rotation;
    }

    @Override
    public void updateLayout(RenderParams params) {
        super.updateLayout(params);
        drawFrame();
    }

    public final Target target(int id) {
        Target target = targets.get(id);
        if (target == null) {
            target = new Target();
            targets.put(id, target);
        }
        return target;
    }
}
