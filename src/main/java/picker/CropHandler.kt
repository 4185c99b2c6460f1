package picker

/** Common type of the crop settings handed to the picker's crop step. */
interface CropHandler
