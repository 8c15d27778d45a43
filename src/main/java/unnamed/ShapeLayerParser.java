package unnamed;

import java.io.EOFException;

public abstract class ShapeLayerParser {
    /**
     * Order matters: index 0..5 from selectName matches cases 0..5, so s is start, e end, o
     * offset, nm name, m blend, hd hidden.
     */
    public static JsonReader.JsonReaderOptions fieldNames = JsonReader.JsonReaderOptions.of("s", "e", "o", "nm", "m", "hd");

    /**
     * The reader must already be inside the object. This reads until hasNext is false and leaves
     * closing it to the caller.
     */
    public static ShapeLayer parse(JsonReader reader, CompositionContext
            composition) throws EOFException, JsonParseException {
        String name = null;
        AnimatableValue start = null;
        AnimatableValue end = null;
        AnimatableValue offset = null;
        boolean hidden = false;
        ShapeLayer.ShapeLayerBlend blend = null;


        // Missing keys stay null and hidden stays false. A repeated key keeps its last value, and
        // unknown keys are skipped.
        while (reader.hasNext()) {
            switch (reader.selectName(fieldNames)) {
                case 0: {
                    start = KeyframeParser.parseValue(reader, composition, false);
                    break;
                }
                case 1: {
                    end = KeyframeParser.parseValue(reader, composition, false);
                    break;
                }
                case 2: {
                    offset = KeyframeParser.parseValue(reader, composition, false);
                    break;
                }
                case 3: {
                    name = reader.nextString();
                    break;
                }
                case 4: {
                    blend = ShapeLayer.ShapeLayerBlend.forId(reader.nextInt());
                    break;
                }
                case 5: {
                    hidden = reader.nextBoolean();
                    break;
                }
                default: {
                    reader.skipValue();
                }
            }
        }


        return new ShapeLayer(name, blend, start, end, offset, hidden);
    }
}
