/*
 * Holds one ResourceTypeGroup object from an Apollo GraphQL response as an immutable value. Its
 * main image and each entry of its image list wrap an ImageFragment. The Mapper classes build
 * instances by reading fields from a ResponseReader in the order of $responseFields. Nested
 * objects go to Main_image.Mapper and Image.Mapper, which hand the same reader on to their
 * Fragments.Mapper. The marshaller methods do the reverse, writing the same fields in the same
 * order to a ResponseWriter. Reading and writing code both address each $responseFields array by
 * index, so the array's order is part of how the two stay in step.
 */
package prilatia.net.optixapp.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.List;
import prilatia.net.optixapp.type.CustomType;

public class ResourceTypeGroupFragment implements GraphqlFragment {
  /**
   * Field descriptors at indexes 0 to 6, addressed by position in both marshal and map. Inserting
   * or reordering an entry shifts every index use below. The boolean argument marks a field
   * optional: only description and main_image pass true, which matches the two fields the
   * constructor lets be null.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("resource_type_group_id", "resource_type_group_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("resource_count", "resource_count", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("main_image", "main_image", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this fragment. Both main_image and images spread ImageFragment, whose fields
   * are read and written through the nested Fragments classes rather than as named fields here.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ResourceTypeGroupFragment on ResourceTypeGroup {\n"
      + "  __typename\n"
      + "  resource_type_group_id\n"
      + "  name\n"
      + "  description\n"
      + "  resource_count\n"
      + "  main_image {\n"
      + "    __typename\n"
      + "    ... ImageFragment\n"
      + "  }\n"
      + "  images {\n"
      + "    __typename\n"
      + "    ... ImageFragment\n"
      + "  }\n"
      + "}";

  final String __typename;

  final String resource_type_group_id;

  final String name;

  final String description;

  /**
   * A primitive int, so it cannot hold null; its descriptor is marked non-optional to match.
   */
  final int resource_count;

  /**
   * Null when the response has no main image; equals, hashCode and the marshaller each check for
   * that before using it.
   */
  final Main_image main_image;

  final List<Image> images;

  /**
   * Lazily filled caches for toString and hashCode. Volatile makes a value stored by one thread
   * visible to others, and transient leaves the caches out of Java serialization.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Utils.checkNotNull rejects null for __typename, resource_type_group_id, name and images, using
   * the given message. description and main_image are stored as passed, null included.
   */
  public ResourceTypeGroupFragment(String __typename,
      String resource_type_group_id, String name, String description,
      int resource_count, Main_image main_image, List<Image> images) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.resource_type_group_id = Utils.checkNotNull(resource_type_group_id, "resource_type_group_id == null");
    this.name = Utils.checkNotNull(name, "name == null");
    this.description = description;
    this.resource_count = resource_count;
    this.main_image = main_image;
    this.images = Utils.checkNotNull(images, "images == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String resource_type_group_id() {
    return this.resource_type_group_id;
  }

  public String name() {
    return this.name;
  }

  public String description() {
    return this.description;
  }

  public int resource_count() {
    return this.resource_count;
  }

  public Main_image main_image() {
    return this.main_image;
  }

  public List<Image> images() {
    return this.images;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    // Each call returns a new marshaller that reads this instance's fields. Nothing is written
    // until its marshal method runs.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The descriptor was built with CustomType.ID, so the value goes through writeCustom with
        // the descriptor cast to CustomTypeField.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], resource_type_group_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], description);
        writer.writeInt($responseFields[4], resource_count);
        // A null main_image is written as a null object instead of being dereferenced.
        writer.writeObject($responseFields[5], main_image != null ? main_image.marshaller() : null);
        // The list writer is handed a raw List, hence the cast of each item to Image and the
        // suppressed warnings. Each element writes itself through its own marshaller.
        writer.writeList($responseFields[6], images, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((Image) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Built on first use and reused after that. Two threads racing here may each build the string,
    // but both build it from the same fields.
    if ($toString == null) {
      $toString = "ResourceTypeGroupFragment{"
        + "__typename=" + __typename + ", "
        + "resource_type_group_id=" + resource_type_group_id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "resource_count=" + resource_count + ", "
        + "main_image=" + main_image + ", "
        + "images=" + images
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ResourceTypeGroupFragment) {
      ResourceTypeGroupFragment that = (ResourceTypeGroupFragment) o;
      // Required fields are compared directly because the constructor has ruled out null for them.
      // description and main_image use a null-aware check, so two nulls count as equal.
      return this.__typename.equals(that.__typename)
       && this.resource_type_group_id.equals(that.resource_type_group_id)
       && this.name.equals(that.name)
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && this.resource_count == that.resource_count
       && ((this.main_image == null) ? (that.main_image == null) : this.main_image.equals(that.main_image))
       && this.images.equals(that.images);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies h by 1000003 and then XORs in one field, so field order affects the
    // result, and a null optional field contributes 0. For example, h is 1 * 1000003 = 1000003
    // just before __typename's hash is XORed in. The result is computed once and cached.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= resource_type_group_id.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= resource_count;
      h *= 1000003;
      h ^= (main_image == null) ? 0 : main_image.hashCode();
      h *= 1000003;
      h ^= images.hashCode();
      // $hashCode is stored before the volatile flag is set, so a thread that sees
      // $hashCodeMemoized as true also sees the finished hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Holds the sub-mappers for main_image and images, so one Mapper instance reuses them across all
   * of its map calls.
   */
  public static final class Mapper implements ResponseFieldMapper<ResourceTypeGroupFragment> {
    final Main_image.Mapper main_imageFieldMapper = new Main_image.Mapper();

    final Image.Mapper imageFieldMapper = new Image.Mapper();

    @Override
    public ResourceTypeGroupFragment map(ResponseReader reader) {
      // Fields are read in descriptor order 0 to 6. If the reader yields null for a required
      // string or list, the constructor's null checks reject it.
      final String __typename = reader.readString($responseFields[0]);
      final String resource_type_group_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String description = reader.readString($responseFields[3]);
      final int resource_count = reader.readInt($responseFields[4]);
      // The ObjectReader passes the nested object's reader to Main_image.Mapper, which produces
      // the Main_image value.
      final Main_image main_image = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Main_image>() {
        @Override
        public Main_image read(ResponseReader reader) {
          return main_imageFieldMapper.map(reader);
        }
      });
      // Each list element is read as an object and mapped by the one shared Image.Mapper.
      final List<Image> images = reader.readList($responseFields[6], new ResponseReader.ListReader<Image>() {
        @Override
        public Image read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
            @Override
            public Image read(ResponseReader reader) {
              return imageFieldMapper.map(reader);
            }
          });
        }
      });
      return new ResourceTypeGroupFragment(__typename, resource_type_group_id, name, description, resource_count, main_image, images);
    }
  }

  /**
   * Wrapper for main_image: its __typename plus the ImageFragment fields, which the response
   * carries at the same level as __typename rather than under a separate key.
   */
  public static class Main_image {
    /**
     * Only index 0 is read or written by this class's mapper and marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; Utils.checkNotNull rejects null for either one.
     */
    public Main_image(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields are written into the same writer right after __typename, not
          // under a nested key, which mirrors how Mapper reads them.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Main_image{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Main_image) {
        Main_image that = (Main_image) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR scheme as the outer class, over __typename and fragments, and cached
      // after the first call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the ImageFragment spread into main_image; the constructor rejects a null fragment.
     */
    public static class Fragments {
      final ImageFragment imageFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageFragment imageFragment) {
        this.imageFragment = Utils.checkNotNull(imageFragment, "imageFragment == null");
      }

      public ImageFragment imageFragment() {
        return this.imageFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Delegates to ImageFragment's own marshaller, so this class writes nothing of its
            // own.
            writer.writeFragment(imageFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageFragment=" + imageFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.imageFragment.equals(that.imageFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment descriptor keyed on __typename. It is passed to readFragment, which reads the
         * ImageFragment from the reader it is given.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final ImageFragment imageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageFragment>() {
            @Override
            public ImageFragment read(ResponseReader reader) {
              return imageFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(imageFragment);
        }
      }
    }

    /**
     * Reads __typename first, then passes the same reader to Fragments.Mapper, so ImageFragment's
     * fields are read from this same object level.
     */
    public static final class Mapper implements ResponseFieldMapper<Main_image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Main_image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Main_image(__typename, fragments);
      }
    }
  }

  /**
   * Element type of images, with the same layout as Main_image: __typename plus an ImageFragment
   * read from the same object.
   */
  public static class Image {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; a null for either is rejected by Utils.checkNotNull.
     */
    public Image(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the fragment's fields into the same writer after __typename, matching the order
          // in which Mapper reads them.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the ImageFragment for one images element. It has the same shape as
     * Main_image.Fragments but is a separate type, so instances of the two never compare equal.
     */
    public static class Fragments {
      final ImageFragment imageFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageFragment imageFragment) {
        this.imageFragment = Utils.checkNotNull(imageFragment, "imageFragment == null");
      }

      public ImageFragment imageFragment() {
        return this.imageFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(imageFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageFragment=" + imageFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.imageFragment.equals(that.imageFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ImageFragment.Mapper imageFragmentFieldMapper = new ImageFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Reads the ImageFragment from the element's reader through the shared
          // ImageFragment.Mapper.
          final ImageFragment imageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageFragment>() {
            @Override
            public ImageFragment read(ResponseReader reader) {
              return imageFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(imageFragment);
        }
      }
    }

    /**
     * One instance reuses its Fragments.Mapper for every list element passed to map.
     */
    public static final class Mapper implements ResponseFieldMapper<Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        // __typename is read before the fragment, and both come from the same element reader.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }
  }
}
