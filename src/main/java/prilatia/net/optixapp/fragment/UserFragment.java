/*
 * Holds one user record parsed from a GraphQL response and writes it back out in the same shape.
 * The `Mapper` reads the fields in the order of `$responseFields`, delegating the `image` object
 * to `Image.Mapper`, which in turn hands the image's fragment spread to `Fragments.Mapper` and
 * `ImageSetFragment.Mapper`. `marshaller()` walks the same field array in the same order, nesting
 * into `Image` and `Fragments` the same way. Instances are immutable, and `toString` and
 * `hashCode` are computed once and cached in volatile fields.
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

import prilatia.net.optixapp.type.CustomType;

public class UserFragment implements GraphqlFragment {
  /**
   * Query text for this fragment; the `image` selection spreads `ImageSetFragment`, which is why
   * `Image` carries a nested `Fragments` holder rather than plain fields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment UserFragment on User {\n"
      + "  __typename\n"
      + "  user_id\n"
      + "  name\n"
      + "  surname\n"
      + "  fullname\n"
      + "  email\n"
      + "  image {\n"
      + "    __typename\n"
      + "    ... ImageSetFragment\n"
      + "  }\n"
      + "}";

  /**
   * Index order here is shared by `marshaller()` and `Mapper.map`, which both address entries by
   * position; index 1 is a custom ID type, and the `false` flags mark `__typename`, `user_id` and
   * `image` as non-nullable.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.ID, Collections.emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.emptyList()),
    ResponseField.forString("surname", "surname", null, true, Collections.emptyList()),
    ResponseField.forString("fullname", "fullname", null, true, Collections.emptyList()),
    ResponseField.forString("email", "email", null, true, Collections.emptyList()),
    ResponseField.forObject("image", "image", null, false, Collections.emptyList())
  };

  final String __typename;

  final String user_id;

  final String name;

  final String surname;

  final String fullname;

  final String email;

  final Image image;

  /**
   * Lazily built caches; they are transient so they are not carried into serialized form, and
   * volatile so a value written by one thread is visible to others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public UserFragment(String __typename, String user_id, String name,
      String surname, String fullname, String email,
      Image image) {
    // The three fields declared non-nullable in `$responseFields` are rejected here when null, so
    // `equals` and `hashCode` can call methods on them without null checks, while the four name
    // and email fields may be null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.user_id = Utils.checkNotNull(user_id, "user_id == null");
    this.name = name;
    this.surname = surname;
    this.fullname = fullname;
    this.email = email;
    this.image = Utils.checkNotNull(image, "image == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String user_id() {
    return this.user_id;
  }

  public String name() {
    return this.name;
  }

  public String surname() {
    return this.surname;
  }

  public String fullname() {
    return this.fullname;
  }

  public String email() {
    return this.email;
  }

  public Image image() {
    return this.image;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Each write uses the `$responseFields` entry at the same index the `Mapper` reads from, so a
    // response written here can be read back into an equal object.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The cast is needed because `writeCustom` takes a custom-type field, and index 1 was
        // built with `forCustomType`.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], user_id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], surname);
        writer.writeString($responseFields[4], fullname);
        writer.writeString($responseFields[5], email);
        // The image is written as a nested object through its own marshaller, which adds its
        // `__typename` and then the fragment's fields.
        writer.writeObject($responseFields[6], image.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    // Built on first call and reused; two threads may both build it, but they produce the same
    // string.
    if ($toString == null) {
      $toString = "UserFragment{"
        + "__typename=" + __typename + ", "
        + "user_id=" + user_id + ", "
        + "name=" + name + ", "
        + "surname=" + surname + ", "
        + "fullname=" + fullname + ", "
        + "email=" + email + ", "
        + "image=" + image
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserFragment) {
      UserFragment that = (UserFragment) o;
      // Non-null fields are compared directly; the nullable ones treat two nulls as equal and a
      // null against a value as different.
      return this.__typename.equals(that.__typename)
       && this.user_id.equals(that.user_id)
       && (this.name == null ? that.name == null : this.name.equals(that.name))
       && (this.surname == null ? that.surname == null : this.surname.equals(that.surname))
       && (this.fullname == null ? that.fullname == null : this.fullname.equals(that.fullname))
       && (this.email == null ? that.email == null : this.email.equals(that.email))
       && this.image.equals(that.image);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR over every field with 1000003, starting from 1; a null field contributes
    // 0. For example the first step gives 1 × 1000003 = 1000003, which is then XORed with
    // `__typename.hashCode()`. `$hashCode` is written before the flag, so a thread that sees the
    // flag set also sees the hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= user_id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (surname == null) ? 0 : surname.hashCode();
      h *= 1000003;
      h ^= (fullname == null) ? 0 : fullname.hashCode();
      h *= 1000003;
      h ^= (email == null) ? 0 : email.hashCode();
      h *= 1000003;
      h ^= image.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * One `Image.Mapper` is created per mapper and reused for every row it reads.
   */
  public static final class Mapper implements ResponseFieldMapper<UserFragment> {
    final Image.Mapper imageFieldMapper = new Image.Mapper();

    @Override
    public UserFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String user_id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String surname = reader.readString($responseFields[3]);
      final String fullname = reader.readString($responseFields[4]);
      final String email = reader.readString($responseFields[5]);
      // The nested reader is handed the sub-reader for the `image` object and delegates to
      // `Image.Mapper`.
      final Image image = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Image>() {
        @Override
        public Image read(ResponseReader reader) {
          return imageFieldMapper.map(reader);
        }
      });
      // The constructor's null checks apply here, so a response missing `__typename`, `user_id` or
      // `image` fails at this point.
      return new UserFragment(__typename, user_id, name, surname, fullname, email, image);
    }
  }

  /**
   * Wraps the `image` selection: its own `__typename` plus the fields pulled in by the
   * `ImageSetFragment` spread.
   */
  public static class Image {
    /**
     * Only index 0 is read or written by this class.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields are written with the same writer, so they appear inline beside
          // `__typename` rather than as a nested object.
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

    public static final class Mapper implements ResponseFieldMapper<Image> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The fragment mapper reads from the same reader as the image itself, since the spread
        // fields sit at the same level as `__typename`.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Image(__typename, fragments);
      }
    }

    /**
     * Holds the fragments spread into `image`; here that is only `ImageSetFragment`, which must be
     * present.
     */
    public static class Fragments {
      final ImageSetFragment imageSetFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ImageSetFragment imageSetFragment) {
        this.imageSetFragment = Utils.checkNotNull(imageSetFragment, "imageSetFragment == null");
      }

      public ImageSetFragment imageSetFragment() {
        return this.imageSetFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // `writeFragment` merges the fragment's fields into the current object rather than
            // opening a new one.
            writer.writeFragment(imageSetFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "imageSetFragment=" + imageSetFragment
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
          return this.imageSetFragment.equals(that.imageSetFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= imageSetFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The single fragment entry tells the reader where to find the spread fields when
         * `readFragment` is called.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final ImageSetFragment.Mapper imageSetFragmentFieldMapper = new ImageSetFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The resulting `ImageSetFragment` is passed to the `Fragments` constructor, which
          // rejects null.
          final ImageSetFragment imageSetFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ImageSetFragment>() {
            @Override
            public ImageSetFragment read(ResponseReader reader) {
              return imageSetFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(imageSetFragment);
        }
      }
    }
  }
}
