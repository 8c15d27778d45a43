/*
 * Reads one Lottie trim-path object from JSON into a ShapeTrimPath. The reader must already be
 * inside the object: the loop reads name/value pairs until hasNext is false, but it never opens or
 * closes the object. Keys that are absent leave their values null, and hd defaults to false.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.EOFException;
import java.io.IOException;

public abstract class ShapeLayerParser {
    /**
     * selectName returns the index of the matched key in this order, from 0 for s to 5 for hd, and
     * the switch cases depend on that order; keys with no match return -1.
     */
    public static JsonReader.Options fieldNames = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

    public static ShapeTrimPath parse(JsonReader reader, LottieComposition
            composition) throws EOFException, IOException {
        String name = null;
        AnimatableFloatValue start = null;
        AnimatableFloatValue end = null;
        AnimatableFloatValue offset = null;
        boolean hidden = false;
        ShapeTrimPath.Type blend = null;


        while (reader.hasNext()) {
            switch (reader.selectName(fieldNames)) {
                case 0: {
                    start = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                }
                case 1: {
                    end = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                }
                case 2: {
                    offset = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                }
                case 3: {
                    name = reader.nextString();
                    break;
                }
                case 4: {
                    blend = ShapeTrimPath.Type.forId(reader.nextInt());
                    break;
                }
                case 5: {
                    hidden = reader.nextBoolean();
                    break;
                }
                default: {
                    // Skipping the whole value keeps the reader at the next name, even when an
                    // unknown key holds an object or array.
                    reader.skipValue();
                }
            }
        }


        return new ShapeTrimPath(name, blend, start, end, offset, hidden);
    }
}
