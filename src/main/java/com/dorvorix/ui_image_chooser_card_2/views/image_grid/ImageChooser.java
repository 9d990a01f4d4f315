/*
 * Declares an empty ImageChooser class with an empty nested Builder.
 */
package com.dorvorix.ui_image_chooser_card_2.views.image_grid;

public class ImageChooser {

    public static class Builder {

    }

}
