package p6;

// Marks the screen that hosts a draggable ArrangeAdapter; the adapter is handed it on creation.
public interface ItemMoveListener {
}
