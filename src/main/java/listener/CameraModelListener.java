package listener;

import java.util.ArrayList;

import app.camera.touch.FragmentComponent;
import app.component.ComponentController;

/** The mode page as the modes and the touch handler see it. */
public interface CameraModelListener {
    void addModel(FragmentComponent model);

    ArrayList<FragmentComponent> getModels();

    void updateAdapter();

    void switchModel(FragmentComponent target, boolean success);

    void setModelSelected(FragmentComponent model, boolean selected);

    FragmentComponent getCurrentModel();

    void onScroll(int direction);

    ComponentController getCameraController();
}
